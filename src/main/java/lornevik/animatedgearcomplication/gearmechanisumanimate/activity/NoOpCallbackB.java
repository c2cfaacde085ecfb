/*
 * WatchConnectionHelper.Listener with empty confirm and cancel callbacks; either answer has no
 * effect.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import utils.WatchConnectionHelper;

public final class NoOpCallbackB implements WatchConnectionHelper.Listener {
    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
    }
}
