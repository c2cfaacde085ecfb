/*
 * Draws one ad object into a FrameLayout using the small banner layout. Each asset view is filled
 * when its value is present and hidden when it is null, then the old content of the container is
 * swapped for the new view. A LifecycleOwner observer registered through LeakHelper receives a
 * callback that runs nativeAd.a(). loadBannerAd casts its renderer to this class before drawing.
 */
package com.google.nativetemplates.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

import com.google.android.gms.ads.nativead.NativeAdView;

import h6.i20;

public final class BannerAdRenderer implements AdRenderer {

    public final Context context;
    public final FrameLayout container;
    public final LifecycleOwner lifecycle;

    public BannerAdRenderer(Context context, FrameLayout container, LifecycleOwner lifecycle) {
        this.context = context;
        this.container = container;
        this.lifecycle = lifecycle;
    }

    /**
     * The layout must hold a TextView at primary and secondary, a Button at cta, an ImageView at
     * icon and a RatingBar at rating_bar, or the casts below throw.
     */
    @Override
    public void renderAd(n5.b_2 nativeAd, final DelegatingCallback delegatingCallback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_banner_small_native, null);

        adView.setHeadlineView(adView.findViewById(R.id.primary));
        adView.setBodyView(adView.findViewById(R.id.secondary));
        adView.setCallToActionView(adView.findViewById(R.id.cta));
        adView.setIconView(adView.findViewById(R.id.icon));
        adView.setStarRatingView(adView.findViewById(R.id.rating_bar));

        // Missing text and buttons become INVISIBLE, which keeps their space so the layout does
        // not shift.
        if (nativeAd.d() == null) {
            adView.getHeadlineView().setVisibility(View.INVISIBLE);
        } else {
            adView.getHeadlineView().setVisibility(View.VISIBLE);
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        }

        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }
        // The icon uses GONE instead, so its space collapses; a present icon must be an i20, whose
        // b is drawn.
        if (nativeAd.e() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((i20) nativeAd.e()).b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is set up.
        adView.setNativeAd(nativeAd);
        container.removeAllViews();

        FrameLayout frameLayout = container;
        // Failures while swapping views are swallowed, which can leave the container empty, but
        // the observer below is still registered.
        try {
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            frameLayout.setVisibility(View.VISIBLE);
        } catch (Exception ignore) {}

        // nativeAd.a() runs only through this LeakHelper registration, never directly in this
        // method.
        Callback listener = () -> nativeAd.a();
        // A new observer is added on each call, so rendering several times under one lifecycle
        // registers one per ad.
        this.lifecycle.getLifecycle().addObserver(new LeakHelper(listener));
    }

    /**
     * A failed non-preview load from AdManager ends here and leaves the container unchanged.
     */
    @Override
    public void onDismissed() {}

}
