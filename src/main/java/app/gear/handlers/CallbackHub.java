/*
 * One object serves two callers, and target is cast on use. As an activity-result callback, it
 * carries the position picked on another screen back to the watch-background activity. As a
 * purchases listener, it records the purchase status for the splash activity. Each method casts
 * target to the activity it expects, so a target of the wrong type throws ClassCastException. Both
 * paths end by handing control back to the activity: applySelection on one side, and a runnable
 * posted to the UI thread on the other.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;

import app.runnables.BluetoothCheckRunnable;
import app.runnables.MultiActionRunnable;

import billing.BillingResult;
import billing.PurchasesResponseListener;

import billing.GearPreferenceBilling;

import java.util.List;

public final class CallbackHub implements ActivityResultCallback<ActivityResult>, PurchasesResponseListener {
    public final Object target;


    @Override
    public final void onActivityResult(ActivityResult result) {
        GearSelectWatchBGActivity gearSelectWatchBGActivity = (GearSelectWatchBGActivity) this.target;
        int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(gearSelectWatchBGActivity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // Only RESULT_OK results apply, and any other result leaves selectedPosition unchanged. A
        // missing "position" extra defaults to 0, while missing data fails the null check.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            Intrinsics.checkNotNull(intent);
            gearSelectWatchBGActivity.selectedPosition = intent.getIntExtra("position", 0);
            // applySelection runs after selectedPosition is stored, so it sees the new value.
            gearSelectWatchBGActivity.applySelection();
        }
    }


    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        GearSplashActivity gearSplashActivity = (GearSplashActivity) this.target;
        Intrinsics.checkNotNullParameter(gearSplashActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult1");
        Intrinsics.checkNotNullParameter(list, "list");
        int i = billingResult.responseCode;
        // Response code 0 is the success code, and only then is the stored purchase state
        // rewritten.
        if (i == 0) {
            // An empty purchase list clears the purchased flag and sets state 0. Any purchase at
            // all, however many, sets the flag and state 1.
            if (list.isEmpty()) {
                GearPreferenceBilling gearPreferenceBilling = gearSplashActivity.gearPreferenceBilling;
                if (gearPreferenceBilling == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                    throw null;
                }
                gearPreferenceBilling.setPurchased(false);
                GearPreferenceBilling gearPreferenceBilling2 = gearSplashActivity.gearPreferenceBilling;
                if (gearPreferenceBilling2 != null) {
                    gearPreferenceBilling2.setPurchaseState(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                    throw null;
                }
            } else {
                GearPreferenceBilling gearPreferenceBilling3 = gearSplashActivity.gearPreferenceBilling;
                if (gearPreferenceBilling3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                    throw null;
                }
                gearPreferenceBilling3.setPurchased(true);
                GearPreferenceBilling gearPreferenceBilling4 = gearSplashActivity.gearPreferenceBilling;
                if (gearPreferenceBilling4 != null) {
                    gearPreferenceBilling4.setPurchaseState(1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                    throw null;
                }
            }
            // runOnUiThread moves the follow-up onto the main thread, whichever thread delivered
            // this callback.
            gearSplashActivity.runOnUiThread(new BluetoothCheckRunnable(gearSplashActivity, 3));
            return;
        }
        // A failed query leaves the stored purchase state as it was and posts a different
        // runnable; both runnables receive the argument 3.
        gearSplashActivity.runOnUiThread(new MultiActionRunnable(gearSplashActivity, 3));
    }


        public CallbackHub(Object abstractSafeParcelable) {
            this.target = abstractSafeParcelable;
        }
}
