// Stand-in for Google Mobile Ads, not the real library: the factory of the ad clients, handed to the ad loader builder.
package g5;

public final class l_2 {
}
