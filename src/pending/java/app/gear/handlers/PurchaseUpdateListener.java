package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

/**
 * Passes every purchase from a successful update to the activity's handlePurchase.
 */
public final class PurchaseUpdateListener implements i3.h_2 {

    public final GearSubscribeActivity activity;

    public PurchaseUpdateListener(GearSubscribeActivity gearSubscribeActivity) {
        activity = gearSubscribeActivity;
    }

    @Override
    public final void d(i3.e_2 billingResult, List list) {
        GearSubscribeActivity subscribeActivity = activity;
        int i = GearSubscribeActivity.DEFAULT_INDEX;
        h5.o.i(subscribeActivity, "this$0");
        h5.o.i(billingResult, "billingResult");
        // A non-zero result or a null list is ignored, so failed or cancelled updates leave the
        // state unchanged.
        if (billingResult.a == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                h5.o.h(purchase, "purchase");
                subscribeActivity.handlePurchase(purchase);
            }
        }
    }
}
