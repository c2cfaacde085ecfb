// Stand-in for Google Mobile Ads, not the real library: an image of a native ad.
package h6;

import android.graphics.drawable.Drawable;

public final class i20 {
    /** The drawable. */
    public final Drawable b;

    public i20(Drawable drawable) {
        this.b = drawable;
    }
}
