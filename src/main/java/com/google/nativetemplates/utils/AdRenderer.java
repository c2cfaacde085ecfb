/*
 * Contract through which AdManager hands a queued ad to a view.
 */
package com.google.nativetemplates.utils;

public interface AdRenderer {

    void renderAd(n5.b_2 nativeAd, DelegatingCallback callback);

    default void onDismissed() {}

}
