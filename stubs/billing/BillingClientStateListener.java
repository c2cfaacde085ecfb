// Stand-in for Google Play Billing, not the real library: hears the end of startConnection.
package billing;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
