// Stand-in for Google Mobile Ads, not the real library: the SDK's client registry.
package g5;

public final class n_2 {
    public static final n_2 f = new n_2();

    /** The ad client factory. */
    public final l_2 b = new l_2();
}
