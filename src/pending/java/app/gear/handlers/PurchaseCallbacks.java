package app.gear.handlers;

import android.database.Cursor;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * One class serves several callback interfaces; each method casts owner to the type its interface
 * expects, so only the matching method may be called for a given owner.
 */
public final class PurchaseCallbacks implements i3.g_2, w4.b_2.a_2, v4.y_2.a_2, t6.a_2 {

    public final Object owner;

    public PurchaseCallbacks(Object param) {

        owner = param;
    }

    @Override
    public final Object a() {
        ((u4.p_2) owner).i.b();
        return null;
    }

    @Override
    public final Object b(Object cursor) {
        v4.y_2 properties = (v4.y_2) owner;
        Cursor c = (Cursor) cursor;
        l4.a_2 staticValue = v4.y_2.n;
        properties.getClass();
        // Every remaining cursor row is read as (int, string) from columns 0 and 1 and marked
        // MESSAGE_TOO_OLD.
        while (c.moveToNext()) {
            int i = c.getInt(0);
            String string = c.getString(1);
            properties.h(i, r4.c_2.a_2.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public final void c(i3.e_2 billingResult, List list) {
        GearSubscribeActivity activity = (GearSubscribeActivity) owner;
        int i = GearSubscribeActivity.DEFAULT_INDEX;
        h5.o.i(activity, "this$0");
        h5.o.i(billingResult, "billingResult");
        h5.o.i(list, "list");

        if (billingResult.a == 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();

                // purchaseState 4 means pending; anything else counts as purchased
                if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1
                        && !purchase.c.optBoolean("acknowledged", true)) {
                    activity.handlePurchase(purchase);
                }
            }
        }

    }

    @Override
    public final Object h(t6.i_2 task) {
        t6.j_2 source = (t6.j_2) owner;
        ExecutorService executorService = w8.h0.a;
        // A successful task passes its result on; otherwise its exception, which must be non-null,
        // fails the source.
        if (task.n()) {
            source.d(task.k());
            return null;
        }
        Exception exception = task.j();
        Objects.requireNonNull(exception);
        source.c(exception);
        return null;
    }
}
