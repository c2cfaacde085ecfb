// Stand-in for Google Mobile Ads, not the real library: the media (image or video) of a native ad.
package com.google.android.gms.ads;

/**
 * Declares none of the real interface's methods, such as getAspectRatio.
 */
public interface MediaContent {
}
