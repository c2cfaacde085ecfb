/*
 * Checks the subscribe screen, reached from the main screen's pro row, with purchases supplied
 * through BillingService.setPurchases. Each test waits for the product price to load before
 * acting, and purchases are cleared after each test so no later test starts with one. Buying runs
 * the billing library's proxy activity without unlocking anything. A restore that finds a purchase
 * unlocks the app. With no network, buying shows a retry dialog instead.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import static lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest.runUntil;
import static lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import java.util.concurrent.TimeUnit;

import billing.BillingService;
import billing.GearPreferenceBilling;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.testing.PhoneScreenTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The subscribe screen and purchases through the billing stand-in. */
public class SubscribeTest extends PhoneScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noPurchases() {
        // Called with no arguments, this leaves no purchases for the next test.
        BillingService.setPurchases();
    }

    private static GearSubscribeActivity openSubscribe() throws InterruptedException {
        GearSelectWatchBGActivity main = startMain();
        main.binding.linPro.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GearSubscribeActivity.class.getName(), intent.getComponent().getClassName());
        GearSubscribeActivity activity = Robolectric.buildActivity(GearSubscribeActivity.class, intent).setup().get();
        // The price text shows $1.99 once product details have loaded, and the tests act only
        // after that.
        runUntil(() -> activity.binding.priceText.getText().toString().equals("$1.99"));
        return activity;
    }

    @Test
    public void buyRunsTheBillingFlowAndNothingUnlocks() throws InterruptedException {
        GearSubscribeActivity activity = openSubscribe();
        activity.binding.btnBuy.performClick();
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        // Creating the proxy activity runs the billing flow. A second of looper time lets
        // callbacks arrive before the test checks that nothing unlocked and the screen stayed
        // open.
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).create();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(new GearPreferenceBilling(app).isPremium());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPurchaseFoundByRestoreUnlocksTheApp() throws InterruptedException {
        GearSubscribeActivity activity = openSubscribe();
        try {
            // An unacknowledged purchase of life_time_free in purchase state 0. Purchase parses
            // this JSON and can throw the checked JSONException, which is rethrown as an
            // AssertionError.
            BillingService.setPurchases(new Purchase("{\"productId\":\"life_time_free\",\"purchaseToken\":\"token-1\","
                    + "\"purchaseState\":0,\"acknowledged\":false}", "signature"));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        activity.binding.txtRestore.performClick();
        // Restore finishes the screen after storing the unlock, with purchase_state set to 1.
        runUntil(activity::isFinishing);
        GearPreferenceBilling prefs = new GearPreferenceBilling(app);
        assertTrue(prefs.isPremium());
        assertEquals(1, prefs.getInt("purchase_state", 0));

        // Bluetooth is turned on, and the test waits for isWatchAppAvailable before applying a
        // face.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        GearSelectWatchBGActivity main = startMain();
        assertEquals(View.GONE, main.binding.linPro.getVisibility());
        runUntil(() -> main.isWatchAppAvailable);
        // A paid user's list starts with the new faces.
        main.binding.cardMain1.performClick();
        assertEquals("new", main.selectedTag);
        main.binding.include.txtApply.performClick();
        // The looper is advanced 1200 ms so the apply work runs before lastSelectedPath is read.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals("analog/new/11", main.lastSelectedPath);
    }

    @Test
    public void offlineBuyShowsTheConnectionDialog() throws InterruptedException {
        GearSubscribeActivity activity = openSubscribe();
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // A null active network makes the device appear offline to the screen.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.binding.btnBuy.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.retry), ((android.widget.TextView)
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive)).getText().toString());
        // No billing flow or other activity is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
