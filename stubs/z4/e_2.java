// Stand-in for Google Mobile Ads, not the real library: an ad request (AdRequest) and its builder.
package z4;

public final class e_2 {
    public e_2(a_2 builder) {}

    public static final class a_2 {
    }
}
