// Stand-in for Google Mobile Ads, not the real library: the error of an ad load.
package z4;

public final class k extends a_2 {
    public k(String message) {
        super(message);
    }
}
