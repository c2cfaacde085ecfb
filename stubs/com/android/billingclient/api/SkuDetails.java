// Stand-in for Google Play Billing, not the real library: the old SKU details type; the stand-in never makes one.
package com.android.billingclient.api;

/**
 * Has none of the real getters, such as getSku or getPrice.
 */
public final class SkuDetails {
}
