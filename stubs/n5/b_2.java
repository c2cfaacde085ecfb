// Stand-in for Google Mobile Ads, not the real library: a native ad (NativeAd). The stand-in's ad is a plain test ad: headline, body and call-to-action texts and a
// solid icon; no media, no star rating.
package n5;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.MediaContent;

import h6.i20;

public final class b_2 {
    private final i20 icon = new i20(new ColorDrawable(Color.rgb(0x1E, 0x88, 0xE5)));

    /** Destroys the ad. */
    public void a() {
    }

    /** Body. */
    public String b() {
        return "A plain test ad from the ads stand-in.";
    }

    /** Call to action. */
    public String c() {
        return "Open";
    }

    /** Headline. */
    public String d() {
        return "Test Ad";
    }

    /** Icon. */
    public i20 e() {
        return icon;
    }

    /** Media content; the test ad has none. */
    public MediaContent f() {
        return null;
    }

    /** Star rating; the test ad has none. */
    public Double g() {
        return null;
    }

    public interface OnNativeAdLoadedListener {
        /** On the main thread. */
        void onNativeAdLoaded(b_2 nativeAd);
    }
}
