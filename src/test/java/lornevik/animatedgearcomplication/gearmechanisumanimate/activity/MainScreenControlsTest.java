/*
 * Drives the main watch-face screen through its own click handlers and checks what each control
 * leaves behind: stored preferences, view selection and visibility, the renderer's shared selected
 * face, and the intents or dialogs it starts. Most tests start from startMain. The see-all test
 * builds the activity itself so it can keep the controller for a later pause and resume. Results
 * from other screens are fed back by hand with receiveResult, and stored values are read back
 * through a fresh GearPreferenceBilling.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import static lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest.runUntil;
import static lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import app.gear.handlers.MainMenuItemListener;
import app.gear.handlers.WatchFaceRendererKt;
import billing.GearPreferenceBilling;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The controls of the main screen, each through its listener. */
public class MainScreenControlsTest extends PhoneScreenTest {

    @Test
    public void selectingAGatedFaceStoresHighlightsPreviewsAndShowsTheProBanner() throws InterruptedException {
        GearSelectWatchBGActivity activity = startMain();
        // The third card is list position 2, whose face carries the "new" tag. With no purchase
        // stored, selecting it shows the pro banner, and selecting the free first card hides it
        // again.
        activity.binding.cardMain3.performClick();

        GearPreferenceBilling prefs = new GearPreferenceBilling(activity);
        assertEquals(2, prefs.getInt("selected_pos", -1));
        assertEquals("analog/new/11", prefs.getString("selected_url", null));
        assertEquals("new", prefs.getString("selected_tag", null));
        assertTrue(activity.binding.cardMain3.isSelected());
        assertFalse(activity.binding.cardMain1.isSelected());
        // The selection also reaches the renderer's shared state, so the preview draws the chosen
        // face.
        assertEquals("analog/new/11", WatchFaceRendererKt.selectedUrl);
        assertEquals(View.VISIBLE, activity.binding.include.linProMain.getVisibility());

        activity.binding.cardMain1.performClick();
        assertEquals(View.GONE, activity.binding.include.linProMain.getVisibility());
    }

    @Test
    public void switchingModeStoresItRecoloursTheLabelsAndClearsTheOtherModesHighlight() throws InterruptedException {
        GearSelectWatchBGActivity activity = startMain();
        // An analog card is highlighted first so the test can show that switching to digital
        // clears the highlight and switching back restores it.
        activity.binding.cardMain2.performClick();
        assertTrue(activity.binding.cardMain2.isSelected());

        activity.binding.txtDigital.performClick();
        // Digital mode is stored as mode false. The default passed here is true, so a missing key
        // would fail the check.
        assertFalse(new GearPreferenceBilling(activity).getBoolean("mode", true));
        int selected = activity.getResources().getColor(R.color.text_color_app);
        assertEquals(selected, activity.binding.txtDigital.getCurrentTextColor());
        assertTrue(selected != activity.binding.txtAnalog.getCurrentTextColor());
        // The face list is rebuilt for the new mode, so its first entry is now a digital face.
        assertEquals("digital/free/13", activity.urlList.get(0));
        assertFalse(activity.binding.cardMain1.isSelected());
        assertFalse(activity.binding.cardMain2.isSelected());
        assertFalse(activity.binding.cardMain3.isSelected());

        activity.binding.txtAnalog.performClick();
        assertEquals(selected, activity.binding.txtAnalog.getCurrentTextColor());
        assertTrue(activity.binding.cardMain2.isSelected());
    }

    @Test
    public void aPickInTheSeeAllScreenComesBackAsTheSelection() throws InterruptedException {
        // Built with Robolectric directly rather than through startMain, so the controller stays
        // available for the pause and resume at the end. The wait until screenWidth is set lets
        // setup finish before any card is clicked.
        ActivityController<GearSelectWatchBGActivity> main = Robolectric.buildActivity(GearSelectWatchBGActivity.class).setup();
        GearSelectWatchBGActivity activity = main.get();
        runUntil(() -> activity.screenWidth != 0);
        activity.binding.cardMain4.performClick();
        // The fourth card opens the see-all list for a result and passes the current face list as
        // url_list.
        Intent seeAll = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GearSeeAllWatchFacesActivity.class.getName(), seeAll.getComponent().getClassName());
        assertEquals(activity.urlList, seeAll.getStringArrayListExtra("url_list"));

        GearSeeAllWatchFacesActivity list = Robolectric.buildActivity(GearSeeAllWatchFacesActivity.class, seeAll)
                .setup().get();
        RecyclerView faces = list.findViewById(R.id.rv_watch_faces);
        // The RecyclerView is given a fixed 1080 by 1920 pixel measure and layout. Without a
        // layout pass, findViewHolderForAdapterPosition has no holder to return.
        faces.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        faces.layout(0, 0, 1080, 1920);
        assertEquals(4, faces.getAdapter().getItemCount());
        // Position 3 is the fourth entry, analog/premium/21. Clicking it sets RESULT_OK and
        // finishes the list.
        faces.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // The list's result intent is handed back to the main activity as if it had been delivered
        // for the started request, which updates the selection and the stored URL.
        shadowOf(activity).receiveResult(seeAll, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(3, activity.selectedPosition);
        assertEquals("analog/premium/21", activity.selectedUrl);
        assertEquals("analog/premium/21", new GearPreferenceBilling(activity).getString("selected_url", null));

        // Coming back to the main screen reuses the preview's clock timers.
        long timers = clockTimers();
        main.pause().resume();
        assertEquals(timers, clockTimers());
    }

    /**
     * Counts live threads whose names start with java.util.Timer's default Timer- prefix. A resume
     * that created new timers would raise the count.
     */
    private static long clockTimers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void menuOpensThePrivacyPolicyAndTheRatingDialog() throws InterruptedException {
        GearSelectWatchBGActivity activity = startMain();
        activity.binding.imgMore.performClick();

        // The popup's items are not clicked. Instead, the same menu resource is inflated into a
        // standalone MenuBuilder, and the listener is called directly with its items.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.getMenuInflater().inflate(R.menu.menu_more, menu);
        MainMenuItemListener listener = new MainMenuItemListener(activity);
        assertTrue(listener.onMenuItemSelected(menu, menu.findItem(R.id.action_pp)));
        assertEquals(GearPrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(listener.onMenuItemSelected(menu, menu.findItem(R.id.action_rate)));
        // The rating choice shows a dialog whose layout contains the rating_app view.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rating_app) != null);
    }

    @Test
    public void shareOffersTheStoreLinkWithTheAppNameAsSubject() throws InterruptedException {
        GearSelectWatchBGActivity activity = startMain();
        // The share button starts a chooser that wraps an ACTION_SEND intent, and the inner intent
        // is read back from EXTRA_INTENT.
        activity.binding.imgShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void backAsksAndConfirmingClosesTheTask() throws InterruptedException {
        GearSelectWatchBGActivity activity = startMain();
        // Back does not finish at once. It first shows a confirmation dialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.btn_positive).performClick();
        // The main looper is drained after the click so any work it posted runs before isFinishing
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
