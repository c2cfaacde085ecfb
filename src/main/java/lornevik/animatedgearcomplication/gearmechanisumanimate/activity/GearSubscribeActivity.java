/*
 * onCreate starts a billing connection: PurchaseUpdateListener receives purchase updates and
 * BillingSetupListener receives the setup result. The Buy and Restore views get listener objects
 * bound to this activity. handlePurchase either hands OK straight to a new SubscribeBillingHandler
 * or first acknowledges the purchase and then hands over the acknowledge result. Every result goes
 * through the main-looper handler, so SubscribeBillingHandler runs on the UI thread whatever
 * thread billing answers on.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.billingclient.api.Purchase;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import app.gear.handlers.BillingSetupListener;
import app.gear.handlers.NavClickListener;
import app.gear.handlers.PurchaseUpdateListener;
import app.gear.handlers.SubscribeBillingHandler;
import app.gear.handlers.SubscribeClickListener;
import app.gear.handlers.SubscribeClickListener2;
import base.BaseActivity;
import billing.AcknowledgePurchaseParams;
import billing.BillingClientImpl;
import billing.BillingResults;
import billing.GearPreferenceBilling;
import billing.ProductDetails;
import databinding.SubscribeBinding;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import utils.ConnectionChecker;

/**
 * Subscribe screen: shows the price of the lifetime product (life_time_free), buys it through the
 * billing flow (Buy) or finds an earlier purchase (Restore). A stored purchase unlocks the new and
 * premium faces; then the screen closes.
 */
public final class GearSubscribeActivity extends BaseActivity {
    public static final int CLASS_MARKER = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int SUBSCRIBE_INDEX = 0;

    public SubscribeBinding binding;
    public GearSubscribeActivity context;
    public GearPreferenceBilling gearPreferenceBilling;
    public BillingClientImpl billingClient;
    /**
     * Starts empty and is never replaced, so every holder of a reference sees the same list.
     */
    public final ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_subscribe, null, false);
        int[] ids = {R.id.img_back, R.id.price_text, R.id.btn_buy, R.id.txt_restore, R.id.progress_subscribe};
        View[] views = bindViews(root, ids);
        binding = new SubscribeBinding((LinearLayout) root, (AppCompatImageView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (ProgressBar) views[4]);
        setContentView(root);

        context = this;
        gearPreferenceBilling = new GearPreferenceBilling(this);
        // Both billing objects are created before the click listeners are set, so a Buy or Restore
        // tap always finds billingClient non-null.
        billingClient = new BillingClientImpl(true, this, new PurchaseUpdateListener(this));
        billingClient.startConnection(new BillingSetupListener(this));

        binding.imgBack.setOnClickListener(new NavClickListener(this, 0));
        binding.btnBuy.setOnClickListener(new SubscribeClickListener2(this));
        binding.txtRestore.setOnClickListener(new SubscribeClickListener(this));
    }

    /**
     * A completed purchase unlocks the app (SubscribeBillingHandler); one the store has not yet
     * acknowledged is acknowledged first. A pending purchase changes nothing.
     */
    public void handlePurchase(Purchase purchase) {
        // In Play Billing's Purchase.PurchaseState, 1 is PURCHASED; PENDING (2) and
        // UNSPECIFIED_STATE (0) return here without unlocking anything.
        if (purchase.getPurchaseState() != 1) {
            return;
        }
        SubscribeBillingHandler billingHandler = new SubscribeBillingHandler(this);
        // An acknowledged purchase needs no store call, so OK is posted directly along the same
        // main-thread path as the acknowledge branch.
        if (purchase.isAcknowledged()) {
            handler.post(() -> billingHandler.handleBillingResult(BillingResults.OK));
            return;
        }
        // The purchase token tells the store which purchase to acknowledge. The store's result,
        // success or failure, is passed on unchanged for SubscribeBillingHandler to judge.
        AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
        params.purchaseToken = purchase.getPurchaseToken();
        // The acknowledge callback may arrive off the main thread, so the result is posted to the
        // handler before anything uses it.
        billingClient.acknowledgePurchase(params.build(),
                result -> handler.post(() -> billingHandler.handleBillingResult(result)));
    }

    public void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public void hideProgress() {
        binding.progressSubscribe.setVisibility(View.GONE);
    }

    /** After the offline dialog's retry found a connection, the buy is tried again. */
    public static final class ProceedCallback implements ConnectionChecker.Callback {
        public final GearSubscribeActivity activity;

        public ProceedCallback(GearSubscribeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void proceed() {
            // A simulated tap runs the retry through the same Buy click listener,
            // SubscribeClickListener2, as a real tap.
            activity.binding.btnBuy.performClick();
        }
    }
}
