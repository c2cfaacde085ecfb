// Stand-in for Google Mobile Ads, not the real library: an ad error.
package z4;

public class a_2 {
    /** Error message. */
    public final String b;

    public a_2(String message) {
        this.b = message;
    }
}
