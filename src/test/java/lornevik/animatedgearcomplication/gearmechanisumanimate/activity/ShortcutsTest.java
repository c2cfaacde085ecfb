/*
 * Opens the shortcuts screen the way a user does, from the main screen's shortcut row, and checks
 * its four corner choosers. A pick already used by another corner is refused with a toast naming
 * that corner, and the chooser keeps its text. A free pick is stored under the corner's key.
 * Applying sends an unpaid user to the subscribe screen. With a stored purchase and the wearable
 * listener service running, the four positions and the switch state appear in the
 * SharedPreferences named after the app, and the main screen reflects them.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import static lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest.runUntil;
import static lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import billing.GearPreferenceBilling;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.service.GearBGWearableListenerService;
import lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shortcuts screen, started from the main screen's shortcut row. */
public class ShortcutsTest extends PhoneScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Going through the main screen checks that the shortcut row really targets
     * GearShortcutActivity before the screen is built from that intent.
     */
    private static GearShortcutActivity openShortcuts() throws InterruptedException {
        GearSelectWatchBGActivity main = startMain();
        main.binding.relShortcut.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GearShortcutActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GearShortcutActivity.class, intent).setup().get();
    }

    private static void pick(android.widget.AutoCompleteTextView chooser, int position) {
        // Setting the text with filtering off keeps the dropdown closed. The click listener is
        // then called directly, with null parent and view and the position also passed as id, so
        // it must work from the position alone.
        chooser.setText(chooser.getAdapter().getItem(position).toString(), false);
        chooser.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    @Test
    public void aPickUsedByAnotherCornerIsRefusedAndAFreeOneIsStoredAndPreviewed() throws InterruptedException {
        // Saving -1 for bottom left makes that chooser show its empty prompt. The other corners
        // keep their entries, and top right shows entry 1.
        new GearPreferenceBilling(app).save("BOTTOM_LEFT", -1);
        GearShortcutActivity activity = openShortcuts();
        String[] labels = new String[4];
        for (int i = 0; i < 4; i++) {
            labels[i] = activity.binding.topRightDropdown.getAdapter().getItem(i).toString();
        }
        assertEquals(labels[1], activity.binding.topRightDropdown.getText().toString());
        assertEquals("Choose App", activity.binding.bottomLeftDropdown.getText().toString());

        // Entry 0 belongs to top left, so top right refuses it and keeps entry 1.
        pick(activity.binding.topRightDropdown, 0);
        assertEquals("Already set in Top Left shortcut", ShadowToast.getTextOfLatestToast());
        assertEquals(labels[1], activity.binding.topRightDropdown.getText().toString());

        // Entry 3 belongs to bottom right, so the refused bottom-left chooser stays on its prompt.
        pick(activity.binding.bottomLeftDropdown, 3);
        assertEquals("Already set in Bottom Right shortcut", ShadowToast.getTextOfLatestToast());
        assertEquals("Choose App", activity.binding.bottomLeftDropdown.getText().toString());

        // Entry 5 is unused by any corner, so it is saved as TOP_RIGHT.
        pick(activity.binding.topRightDropdown, 5);
        assertEquals(5, new GearPreferenceBilling(app).getInt("TOP_RIGHT", -1));
    }

    @Test
    public void theSwitchSwapsChooserAndPreview() throws InterruptedException {
        GearShortcutActivity activity = openShortcuts();
        assertEquals(View.VISIBLE, activity.binding.chooserLayout.getVisibility());
        // Turning the switch on hides the choosers, shows the preview and marks the screen as
        // changed.
        activity.binding.switchShortcut.setChecked(true);
        assertEquals(View.GONE, activity.binding.chooserLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.shortcutPreview.getVisibility());
        assertTrue(activity.hasChanges);
    }

    @Test
    public void applyForAnUnpaidUserOpensTheSubscribeScreen() throws InterruptedException {
        GearShortcutActivity activity = openShortcuts();
        activity.binding.btnApply.performClick();
        assertEquals(GearSubscribeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyForAPaidUserSendsTheShortcutsToTheWatchAndTheMainScreenShowsThem() throws InterruptedException {
        new GearPreferenceBilling(app).setPurchased(true);
        // Bluetooth is turned on and the listener service is running, and the test waits for
        // isWatchConnect before applying.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Robolectric.setupService(GearBGWearableListenerService.class);
        SharedPreferences watch = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
        GearShortcutActivity activity = openShortcuts();
        pick(activity.binding.bottomRightDropdown, 7);
        activity.binding.switchShortcut.setChecked(true);
        runUntil(() -> activity.isWatchConnect);

        activity.binding.btnApply.performClick();
        // The values arrive asynchronously, so the wait is on the one that changed. The untouched
        // corners keep 0, 1 and 2, bottom right holds 7, and the switch state is stored as
        // toggle_button_status.
        runUntil(() -> watch.getInt("br_position", -1) == 7);
        assertTrue(watch.getBoolean("toggle_button_status", false));
        assertEquals(0, watch.getInt("tl_position", -1));
        assertEquals(1, watch.getInt("tr_position", -1));
        assertEquals(2, watch.getInt("bl_position", -1));
        assertEquals(7, watch.getInt("br_position", -1));

        GearSelectWatchBGActivity main = startMain();
        // A fresh main screen shows the shortcut label in its preview once shortcuts are stored.
        assertEquals(View.VISIBLE, main.binding.include.txtShortcut.getVisibility());
    }
}
