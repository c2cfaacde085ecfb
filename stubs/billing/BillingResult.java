// Stand-in for Google Play Billing, not the real library: the result of a billing call.
package billing;

public final class BillingResult {
    /** 0 is OK; the other codes are those of BillingResults. */
    public int responseCode;
    /** The debug message. */
    public String b;

    public BillingResult() {}

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.b = debugMessage;
    }
}
