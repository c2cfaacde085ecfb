package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Views of activity_subscribe that GearSubscribeActivity and its listeners use; the activity looks
 * each one up and hands it in.
 */
public final class SubscribeBinding {
    public final LinearLayout rootLayout;
    public final AppCompatImageView imgBack;
    public final TextView priceText;
    public final TextView btnBuy;
    public final TextView txtRestore;
    public final ProgressBar progressSubscribe;

    /**
     * This only holds the views. They are stored as passed, with no lookup or null check.
     */
    public SubscribeBinding(LinearLayout rootLayout, AppCompatImageView imgBack, TextView priceText,
                            TextView btnBuy, TextView txtRestore, ProgressBar progressSubscribe) {
        this.rootLayout = rootLayout;
        this.imgBack = imgBack;
        this.priceText = priceText;
        this.btnBuy = btnBuy;
        this.txtRestore = txtRestore;
        this.progressSubscribe = progressSubscribe;
    }
}
