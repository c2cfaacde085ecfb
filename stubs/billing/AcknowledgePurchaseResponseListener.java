// Stand-in for Google Play Billing, not the real library: hears the answer of acknowledgePurchase.
package billing;

public interface AcknowledgePurchaseResponseListener {
    /** On the billing worker thread. */
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
