package exit;

import android.app.Activity;

import exitui.ExitHelper;

/**
 * Makes the exit helper of a screen.
 */
public final class ExitHelperFactory {
    private ExitHelperFactory() {
    }

    /**
     * Each call makes a new helper; no helper is shared between screens.
     */
    public static ExitHelper create(Activity activity) {
        return new ExitHelper();
    }
}
