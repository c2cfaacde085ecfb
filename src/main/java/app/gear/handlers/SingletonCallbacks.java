package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import billing.BillingResult;
import billing.PurchasesUpdatedListener;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import java.util.List;

/**
 * Stateless purchases-updated listener that ignores the update; the three instances are interchangeable and
 * differ only by the field they are reached through.
 */
public final class SingletonCallbacks implements PurchasesUpdatedListener {
    public static final SingletonCallbacks targetSdkName = new SingletonCallbacks();
    public static final SingletonCallbacks cursorAdvancer = new SingletonCallbacks();
    public static final SingletonCallbacks jsonReaderAdapter = new SingletonCallbacks();

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int i = GearSubscribeActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    }
}
