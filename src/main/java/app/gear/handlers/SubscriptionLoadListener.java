/*
 * Serves two callbacks through one owner. onComplete forwards to the owner cast to n5.b_2.
 * onProductDetailsResponse treats the owner as GearSubscribeActivity, appends the returned product
 * details to its productDetailsList, and writes a string from the first product's a() result into
 * the subscribe screen's priceText view.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import billing.BillingResult;
import billing.ProductDetails;
import billing.ProductDetailsResponseListener;
import databinding.SubscribeBinding;

import java.util.List;

public final class SubscriptionLoadListener implements com.google.nativetemplates.utils.Callback, ProductDetailsResponseListener {
    /**
     * Each callback casts this to a different type, so an instance works only for the callback
     * whose cast matches and throws ClassCastException in the other.
     */
    public final Object owner;

    @Override
    public final void onComplete() {
        ((n5.b_2) owner).a();
    }

    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        GearSubscribeActivity activity = (GearSubscribeActivity) owner;
        int i = GearSubscribeActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // The billing response code is not checked; only a non-empty list triggers the update, and
        // a null list throws on size().
        if (list.size() > 0) {
            // Entries are appended, so a repeated response grows the list, while the text shown
            // always comes from index 0, the first product ever added.
            activity.productDetailsList.addAll(list);
            SubscribeBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = binding.priceText;
            ProductDetails.OneTimePurchaseOfferDetails offer = activity.productDetailsList.get(0).a();
            // If the first product's a() returns null, checkNotNull throws NullPointerException
            // and priceText is left unchanged.
            Intrinsics.checkNotNull(offer);
            textView.setText(offer.a);
        }
    }

    public SubscriptionLoadListener(Object required_resource) {
        owner = required_resource;
    }
}
