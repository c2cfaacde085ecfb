package utils;

/**
 * Holds the listener of DialogHelper's two-button dialogs (the watch connection dialogs).
 */
public final class WatchConnectionHelper {
    /**
     * Only holds the Listener interface, so it is never instantiated.
     */
    private WatchConnectionHelper() {
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
