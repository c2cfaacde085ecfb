package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.gear.handlers.AdCountdownTimer;
import app.gear.handlers.CallbackHub;
import app.gear.handlers.DispatchRunnable;
import app.gear.handlers.EmptyPurchaseListener;
import app.runnables.MultiActionRunnable;
import billing.BillingClientImpl;
import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.GearPreferenceBilling;
import billing.QueryPurchasesParams;
import com.google.nativetemplates.utils.AdManager;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

/**
 * Launcher: checks the purchases (CallbackHub stores them), then, for a user who has not paid,
 * counts down to the app-open ad (AdCountdownTimer), and finally opens the main screen.
 */
public final class GearSplashActivity extends AppCompatActivity {
    public static final int CLASS_MARKER = 0;
    /** Splash time before the purchase check starts. */
    public static final long START_DELAY_MS = 1000L;
    /** Countdown before the app-open ad is shown. */
    public static final long AD_COUNTDOWN_MS = 3000L;

    public final String logTag = "GearSplashActivity";
    public GearPreferenceBilling gearPreferenceBilling;
    public BillingClientImpl billingClient;
    /** Set once the app-open ad step has started, so it runs at most once. */
    public boolean adStepStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        gearPreferenceBilling = new GearPreferenceBilling(this);
        // Posted on the main looper, so the splash shows for at least a second before billing
        // starts.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 0), START_DELAY_MS);
    }

    /** Connects to billing and asks for the in-app purchases; CallbackHub stores the answer. */
    public static void resumeStartup(GearSplashActivity activity) {
        activity.billingClient = new BillingClientImpl(true, activity, EmptyPurchaseListener.INSTANCE);
        activity.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any non-zero code skips the purchase query and takes the same step as a
                // disconnect.
                if (billingResult.responseCode != 0) {
                    // runOnUiThread so the next step runs on the main thread whichever thread
                    // billing answered on.
                    activity.runOnUiThread(new MultiActionRunnable(activity, 3));
                    return;
                }
                QueryPurchasesParams.Builder params = QueryPurchasesParams.newBuilder();
                // Only one-time products are queried; subscriptions are not looked at.
                params.productType = "inapp";
                activity.billingClient.queryPurchasesAsync(params.build(), new CallbackHub(activity));
            }

            @Override
            public void onBillingServiceDisconnected() {
                activity.runOnUiThread(new MultiActionRunnable(activity, 3));
            }
        });
    }

    /**
     * The next step after the purchase check: for a user who has not paid, and unless ads are
     * hidden, the app-open ad step first (which comes back here); then the main screen.
     */
    public static void openNextScreen(GearSplashActivity activity) {
        // A finishing splash opens no screen and starts no countdown.
        if (activity.isFinishing()) {
            return;
        }
        // adStepStarted lets the call that comes back after the ad step fall through to the main
        // screen; premium users and hideAd go there at once.
        if (!activity.adStepStarted && !activity.gearPreferenceBilling.isPremium()
                && !AdManager.preferences.getBoolean("hideAd", false)) {
            activity.adStepStarted = true;
            new AdCountdownTimer(activity, AD_COUNTDOWN_MS).start();
            return;
        }
        // finish removes the splash, so back from the main screen does not return to it.
        activity.startActivity(new Intent(activity, GearSelectWatchBGActivity.class));
        activity.finish();
    }
}
