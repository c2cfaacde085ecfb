package app.gear.handlers;

import android.widget.TextView;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import databinding.SubscribeBinding;

import java.util.List;

/**
 * Relays a() to an n5.b_2 owner and delivers loaded products to the subscribe activity; which role
 * applies depends on what owner holds.
 */
public final class SubscriptionLoadListener implements com.google.nativetemplates.utils.l_2 {
    public final Object owner;

    @Override
    public final void a() {
        ((n5.b_2) owner).a();
    }

    public final void onProductDetailsLoaded(i3.e_2 billingResult, List list) {
        GearSubscribeActivity activity = (GearSubscribeActivity) owner;
        int i = GearSubscribeActivity.DEFAULT_INDEX;
        h5.o.i(activity, "this$0");
        h5.o.i(billingResult, "billingResult");
        // An empty result changes nothing, so the price text keeps its previous value.
        if (list.size() > 0) {
            activity.productDetailsList.addAll(list);
            SubscribeBinding binding = activity.binding;
            if (binding == null) {
                h5.o.o("binding");
                throw null;
            }
            TextView textView = binding.priceText;
            // The first product must have an offer or the check below throws; its first field is
            // shown as the price.
            i3.f_2.a_2 offer = activity.productDetailsList.get(0).a();
            h5.o.f(offer);
            textView.setText(offer.a);
        }
    }

    public SubscriptionLoadListener(Object required_resource) {
        owner = required_resource;
    }
}
