package app.gear.handlers;

import android.content.Intent;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;

import app.runnables.BluetoothCheckRunnable;
import app.runnables.MultiActionRunnable;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;

import prefs.GearPreferenceBilling;

import java.util.List;
import java.util.Objects;

public final class CallbackHub implements androidx.activity.result.b_2, i3.g_2, v4.y_2.a_2, l8.c_2 {
    public final Object target;


    @Override
    public final void a(Object obj) {
        GearSelectWatchBGActivity gearSelectWatchBGActivity = (GearSelectWatchBGActivity) this.target;
        androidx.activity.result.a_2 a2 = (androidx.activity.result.a_2) obj;
        int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
        h5.o.i(gearSelectWatchBGActivity, "this$0");
        h5.o.i(a2, "result");
        if (a2.i == -1) {
            Intent intent = a2.j;
            h5.o.f(intent);
            gearSelectWatchBGActivity.selectedPosition = intent.getIntExtra("position", 0);
            gearSelectWatchBGActivity.applySelection();
        }
    }


    @Override
    public final void c(i3.e_2 billingResult, List list) {
        GearSplashActivity gearSplashActivity = (GearSplashActivity) this.target;
        h5.o.i(gearSplashActivity, "this$0");
        h5.o.i(billingResult, "billingResult1");
        h5.o.i(list, "list");
        int i = billingResult.a;
        if (i == 0) {
            if (list.isEmpty()) {
                GearPreferenceBilling gearPreferenceBilling = gearSplashActivity.gearPreferenceBilling;
                if (gearPreferenceBilling == null) {
                    h5.o.o("gearPreferenceBilling");
                    throw null;
                }
                gearPreferenceBilling.setPurchased(false);
                GearPreferenceBilling gearPreferenceBilling2 = gearSplashActivity.gearPreferenceBilling;
                if (gearPreferenceBilling2 != null) {
                    gearPreferenceBilling2.setPurchaseState(0);
                } else {
                    h5.o.o("gearPreferenceBilling");
                    throw null;
                }
            } else {
                GearPreferenceBilling gearPreferenceBilling3 = gearSplashActivity.gearPreferenceBilling;
                if (gearPreferenceBilling3 == null) {
                    h5.o.o("gearPreferenceBilling");
                    throw null;
                }
                gearPreferenceBilling3.setPurchased(true);
                GearPreferenceBilling gearPreferenceBilling4 = gearSplashActivity.gearPreferenceBilling;
                if (gearPreferenceBilling4 != null) {
                    gearPreferenceBilling4.setPurchaseState(1);
                } else {
                    h5.o.o("gearPreferenceBilling");
                    throw null;
                }
            }
            gearSplashActivity.runOnUiThread(new BluetoothCheckRunnable(gearSplashActivity, 3));
            return;
        }
        gearSplashActivity.runOnUiThread(new MultiActionRunnable(gearSplashActivity, 3));
    }


    @Override
    public final void d(Object obj) {
        InAppUpdate inAppUpdate = (InAppUpdate) this.target;
        a8.a_2 updateInfo = (a8.a_2) obj;
        int i = InAppUpdate.CLASS_MARKER;
        Objects.requireNonNull(inAppUpdate);
        if (updateInfo.a == 2 && updateInfo.a(a8.c_2.c(0)) != null) {
            try {
                inAppUpdate.appUpdateManager.b(updateInfo, 0, inAppUpdate, 654321);
                return;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                return;
            }
        }
        if (updateInfo.b == 11) {
            inAppUpdate.onUpdateDownloaded();
            return;
        }
        inAppUpdate.setResult(0, new Intent());
        inAppUpdate.finish();
    }


        public CallbackHub(Object abstractSafeParcelable) {
            this.target = abstractSafeParcelable;
        }


    @Override
    public final Object b(Object obj) {
        v4.y_2 eventStore = (v4.y_2) this.target;
        l4.a_2 storeConstant = v4.y_2.n;
        Objects.requireNonNull(eventStore);
        ((SQLiteDatabase) obj).compileStatement("DELETE FROM log_event_dropped").execute();
        ((SQLiteDatabase) obj).compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.j.a()).execute();
        return null;
    }
}
