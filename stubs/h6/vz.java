// Stand-in for Google Mobile Ads, not the real library: the mediation adapter creator, handed to the loader; the stand-in has no adapters.
package h6;

public final class vz {
}
