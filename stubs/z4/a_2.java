// Stand-in for Google Mobile Ads, not the real library: an ad error.
package z4;

public class a_2 {
    /** Error code. */
    public final int a;
    /** Error message. */
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
