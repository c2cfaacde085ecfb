// Stand-in for Google Mobile Ads, not the real library: the empty core of the loader used when no loader could be built.
package g5;

public final class w2_2 {
}
