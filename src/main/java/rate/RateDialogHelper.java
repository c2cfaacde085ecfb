package rate;

import android.content.Context;

import review.RatingDialog;

/**
 * Makes the rating dialog of the main menu's rate item.
 */
public final class RateDialogHelper {
    /**
     * Holds only a static factory, so it is never instantiated.
     */
    private RateDialogHelper() {
    }

    public static RatingDialog create(Context context) {
        return new RatingDialog(context);
    }
}
