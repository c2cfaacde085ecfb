/*
 * Draws one ad object into a FrameLayout using the native ad layout, in one of two ways chosen by
 * useMediaView: with or without a registered media view. Either way each asset view is filled when
 * present and hidden when null, the new view replaces the content of the container, and a
 * SubscriptionLoadListener holding the ad is registered through LeakHelper on the lifecycle. Last,
 * the shared DelegatingCallback gets an empty delegate. loadNativeAd casts its renderer to this
 * class, and completions it forwards land in that delegate.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import h6.i20;

import app.gear.handlers.SubscriptionLoadListener;

public final class NativeAdRenderer implements AdRenderer {

    public final Context context;
    public final FrameLayout container;
    public final boolean useMediaView;
    public final LifecycleOwner lifecycle;

    public NativeAdRenderer(Context context, FrameLayout container, LifecycleOwner lifecycle) {
        this.context = context;
        this.container = container;
        this.lifecycle = lifecycle;
        // The only constructor sets this to false, so as the code stands renderAd takes the branch
        // that registers no MediaView.
        this.useMediaView = false;
    }

    /**
     * The layout must hold a TextView at primary and secondary, a Button at cta, an ImageView at
     * icon and a RatingBar at rating_bar, plus a MediaView at ad_media for the media branch, or
     * the casts throw.
     */
    @Override
    public void renderAd(n5.b_2 nativeAd, final DelegatingCallback delegatingCallback) {
        NativeAdView adView;
        LayoutInflater inflater = LayoutInflater.from(context);
        boolean mediaView = useMediaView;
        // Both branches inflate the same layout; they differ only in whether ad_media is
        // registered and given content from f().
        if (mediaView) {
            NativeAdView adView1 = (NativeAdView) inflater.inflate(R.layout.layout_native_ad, null);
            adView1.setMediaView((MediaView) adView1.findViewById(R.id.ad_media));
            adView1.setHeadlineView(adView1.findViewById(R.id.primary));
            adView1.setBodyView(adView1.findViewById(R.id.secondary));
            adView1.setCallToActionView(adView1.findViewById(R.id.cta));
            adView1.setIconView(adView1.findViewById(R.id.icon));
            adView1.setStarRatingView(adView1.findViewById(R.id.rating_bar));

            // Missing text and buttons become INVISIBLE, keeping their space so the layout does
            // not shift.
            if (nativeAd.d() == null) {
                adView1.getHeadlineView().setVisibility(View.INVISIBLE);
            } else {
                adView1.getHeadlineView().setVisibility(View.VISIBLE);
                ((TextView) adView1.getHeadlineView()).setText(nativeAd.d());
            }

            // Without content the media view stays in place but INVISIBLE.
            if (nativeAd.f() == null) {
                adView1.getMediaView().setVisibility(View.INVISIBLE);
            } else {
                adView1.getMediaView().setVisibility(View.VISIBLE);
                adView1.getMediaView().setMediaContent(nativeAd.f());
            }

            if (nativeAd.b() == null) {
                adView1.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView1.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView1.getBodyView()).setText(nativeAd.b());
            }

            if (nativeAd.c() == null) {
                adView1.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView1.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView1.getCallToActionView()).setText(nativeAd.c());
            }
            // The icon uses GONE so its space collapses; a present icon must be an i20, whose b is
            // drawn.
            if (nativeAd.e() == null) {
                adView1.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView1.getIconView()).setImageDrawable(((i20) nativeAd.e()).b);
                adView1.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.g() == null) {
                adView1.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView1.getStarRatingView()).setRating(nativeAd.g().floatValue());
                adView1.getStarRatingView().setVisibility(View.VISIBLE);
            }
            // Called only after every asset view is set up.
            adView1.setNativeAd(nativeAd);
            adView = adView1;
        } else {
            NativeAdView adView1 = (NativeAdView) inflater.inflate(R.layout.layout_native_ad, null);

            adView1.setHeadlineView(adView1.findViewById(R.id.primary));
            adView1.setBodyView(adView1.findViewById(R.id.secondary));
            adView1.setCallToActionView(adView1.findViewById(R.id.cta));
            adView1.setIconView(adView1.findViewById(R.id.icon));
            adView1.setStarRatingView(adView1.findViewById(R.id.rating_bar));

            if (nativeAd.d() == null) {
                adView1.getHeadlineView().setVisibility(View.INVISIBLE);
            } else {
                adView1.getHeadlineView().setVisibility(View.VISIBLE);
                ((TextView) adView1.getHeadlineView()).setText(nativeAd.d());
            }

            if (nativeAd.b() == null) {
                adView1.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView1.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView1.getBodyView()).setText(nativeAd.b());
            }

            if (nativeAd.c() == null) {
                adView1.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView1.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView1.getCallToActionView()).setText(nativeAd.c());
            }
            if (nativeAd.e() == null) {
                adView1.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView1.getIconView()).setImageDrawable(((i20) nativeAd.e()).b);
                adView1.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.g() == null) {
                adView1.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView1.getStarRatingView()).setRating(nativeAd.g().floatValue());
                adView1.getStarRatingView().setVisibility(View.VISIBLE);
            }
            adView1.setNativeAd(nativeAd);
            adView = adView1;

        }

        // Failures while swapping views are swallowed, which can leave the container empty, but
        // the observer and the delegate below are still set.
        FrameLayout frameLayout = container;
        try {
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            frameLayout.setVisibility(View.VISIBLE);
        } catch (Exception ignore) {}

        MediaView adMedia = (MediaView) adView.findViewById(R.id.ad_media);
        // The listener holds nativeAd and reaches the lifecycle only through LeakHelper.
        SubscriptionLoadListener listener = new SubscriptionLoadListener(nativeAd);
        this.lifecycle.getLifecycle().addObserver(new LeakHelper(listener));
        // Set last. AdManager forwards completions into this DelegatingCallback, so any arriving
        // before this line are dropped and later ones reach this no-op.
        delegatingCallback.delegate = () -> { };
    }

    /**
     * A failed non-preview load from AdManager ends here and leaves the container unchanged.
     */
    @Override
    public void onDismissed() {}

}
