// Stand-in for Google Mobile Ads, not the real library: the listener of a native ad load (AdListener).
package z4;

public abstract class c_2 {
    /** The load failed. */
    public void c(k error) {}

    /** The ad was clicked. */
    public void M() {}
}
