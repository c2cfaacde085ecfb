/*
 * Starts the purchase of the subscribe screen's first loaded product when the button is clicked.
 * After a connectivity check it builds BillingFlowParams for productDetailsList[0] and validates
 * them. It then creates the activity's BillingClientImpl if needed and runs the launch: feature
 * gates on client flags, a Bundle of buy-intent extras, a BuyIntentTask awaited for up to 5
 * seconds, and finally ProxyBillingActivity with the returned BUY_INTENT. Launch failures such as
 * a client that is not ready, a missing feature, a non-zero response or a timeout are reported by
 * passing a BillingResult to billingClient.Z.
 */
package app.gear.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import utils.ConnectionChecker;
import util.ToastUtil;

import billing.BillingClientImpl;
import billing.BillingFlowParams;
import billingutil.BillingList;
import billing.BillingResult;
import billing.BillingResults;
import billing.BuyIntentTask;
import billing.ProductDetails;
import billingutil.BillingLogger;
import com.google.common.collect.ImmutableList;
import java.util.ListIterator;

public final class SubscribeClickListener2 implements View.OnClickListener {

    /**
     * Supplies productDetailsList, the lazily created billingClient, the context used to launch
     * billing, and the progress and toast handling used when no product is loaded.
     */
    public final GearSubscribeActivity activity;

    public SubscribeClickListener2(GearSubscribeActivity gearSubscribeActivity) {
        activity = gearSubscribeActivity;
    }

    @Override
    public final void onClick(View view) {
        GearSubscribeActivity gearSubscribeActivity = activity;
        int i = GearSubscribeActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(gearSubscribeActivity, "this$0");
        // Nothing happens on this click unless ConnectionChecker.checkConnection returns true.
        if (ConnectionChecker.checkConnection(gearSubscribeActivity, new GearSubscribeActivity.ProceedCallback(gearSubscribeActivity), R.style.AlertDialogTheme)) {
            // The list stays empty until product details arrive through SubscriptionLoadListener;
            // clicking earlier takes the else branch at the end.
            if (activity.productDetailsList.size() > 0) {
                // Only the first product is bought, which is also the one whose price
                // SubscriptionLoadListener shows.
                ProductDetails productDetails = activity.productDetailsList.get(0);
                BillingFlowParams.ProductDetailsParams[] paramsArray = new BillingFlowParams.ProductDetailsParams[1];
                BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
                builder.a = productDetails;
                // builder.b is filled only when productDetails.a() is non-null; otherwise the
                // requireNonNull just below throws NullPointerException with the offerToken
                // message, and no billing call is made.
                if (productDetails.a() != null) {
                    Objects.requireNonNull(productDetails.a());
                    builder.b = productDetails.a().b;
                }
                Objects.requireNonNull(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                Objects.requireNonNull(builder.b, "offerToken is required for constructing ProductDetailsParams.");
                paramsArray[0] = new BillingFlowParams.ProductDetailsParams(builder);
                // The array's single slot is filled just above, because ImmutableList.copyOf
                // throws NullPointerException on null elements.
                ImmutableList paramsCollection = ImmutableList.copyOf(paramsArray);

                ArrayList paramsList = new ArrayList(paramsCollection);
                // paramsList holds exactly the one entry built above, so this is true and the
                // checks below each run once.
                boolean hasProducts = !paramsList.isEmpty();
                if (!hasProducts) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                BillingFlowParams.ProductDetailsParams firstParams = (BillingFlowParams.ProductDetailsParams) paramsList.get(0);
                // Product types must match the first entry's, except that play_pass_subs may
                // differ; index 0 is skipped, so the single entry here cannot mismatch.
                for (int i2 = 0; i2 < paramsList.size(); i2++) {
                    BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) paramsList.get(i2);
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (i2 != 0 && !params.a.d.equals(firstParams.a.d)) {
                        if (!params.a.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
                // Package names must match unless either side is play_pass_subs; the only
                // comparison here is the first entry against itself, which passes.
                String packageName = firstParams.a.b();
                for (Object item : paramsList) {
                    BillingFlowParams.ProductDetailsParams otherParams = (BillingFlowParams.ProductDetailsParams) item;
                    if (!firstParams.a.d.equals("play_pass_subs") && !otherParams.a.d.equals("play_pass_subs")) {
                        if (!packageName.equals(otherParams.a.b())) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                }
                BillingFlowParams flowParams = new BillingFlowParams();
                // flowParams.a becomes true whenever packageName is non-empty, and it later counts
                // as an extra param, so a client without flag j then stops with
                // EXTRA_PARAMS_NOT_SUPPORTED.
                flowParams.a = hasProducts && !packageName.isEmpty();
                flowParams.b = null;
                flowParams.c = null;
                boolean isEmpty = TextUtils.isEmpty(null);
                boolean hasOldPurchaseInfo = !isEmpty || !TextUtils.isEmpty(null);
                boolean isEmpty2 = TextUtils.isEmpty(null);
                if (hasOldPurchaseInfo && !isEmpty2) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // A zero updateParams.b keeps prorationMode out of the bundle and out of the
                // extra-params test below.
                BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
                updateParams.a = null;
                updateParams.b = 0;
                flowParams.d = updateParams;
                // An empty flowParams.f leaves skuDetailsList empty below, so the bundle is always
                // built from the ProductDetails branch.
                flowParams.f = new ArrayList<>();
                flowParams.g = false;
                flowParams.productDetailsParamsList = BillingList.copyOf(paramsList);
                // The client is created on the first click and stored on the activity, so later
                // clicks reuse it; it is constructed with EmptyPurchaseListener.INSTANCE.
                if (activity.billingClient == null) {
                    activity.billingClient = new BillingClientImpl(true, activity, EmptyPurchaseListener.INSTANCE);
                }
                BillingClientImpl billingClient = activity.billingClient;
                Intrinsics.checkNotNull(billingClient);

                Activity activity2 = activity.context;
                // If the activity's context was never assigned, Intrinsics throws
                // UninitializedPropertyAccessException before any billing work.
                if (activity2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                BillingResult result;
                // Each early exit breaks out of this labelled block with result set, and that
                // result is then passed to billingClient.Z. A started purchase or a non-zero
                // buy-intent response returns without reaching that call.
                launch:
                {
                    if (!billingClient.isReady()) {
                        result = BillingResults.SERVICE_DISCONNECTED;
                        break launch;
                    }
                    ArrayList skuDetailsList = new ArrayList();
                    skuDetailsList.addAll(flowParams.f);
                    BillingList productParamsList = flowParams.productDetailsParamsList;
                    Iterator skuIterator = skuDetailsList.iterator();
                    SkuDetails skuDetails = skuIterator.hasNext() ? (SkuDetails) skuIterator.next() : null;
                    ListIterator paramsIterator = productParamsList.listIterator(0);
                    // Only the first product entry supplies the productId and productType passed
                    // to BuyIntentTask on both constructor paths.
                    BillingFlowParams.ProductDetailsParams productParams = paramsIterator.hasNext() ? (BillingFlowParams.ProductDetailsParams) paramsIterator.next() : null;
                    if (skuDetails != null) {
                        throw null;
                    }
                    String productId = productParams.a.c;
                    String productType = productParams.a.d;
                    // Feature gates run in this order, each mapping a missing client flag to its
                    // own BillingResult: subscriptions (h), extra params (j), multi-item (n), then
                    // productDetailsSupported.
                    if (productType.equals("subs") && !billingClient.h) {
                        BillingLogger.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                        result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                        break launch;
                    }
                    // Example: with a non-empty packageName, flowParams.a is true, so
                    // hasExtraParams is true even though b, c and g are unset and updateParams.b
                    // is 0.
                    boolean hasExtraParams = (flowParams.b != null) || (flowParams.c != null) || (flowParams.d.b != 0) || flowParams.a || flowParams.g;
                    if (hasExtraParams && !billingClient.j) {
                        BillingLogger.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                        result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                        break launch;
                    }
                    // skuDetailsList is empty in this flow, so this gate never stops it.
                    if (skuDetailsList.size() > 1 && !billingClient.n) {
                        BillingLogger.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                        result = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                        break launch;
                    }
                    if (!productParamsList.isEmpty() && !billingClient.productDetailsSupported) {
                        BillingLogger.logWarning("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        result = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                        break launch;
                    }
                    Callable callable;
                    // With flag j, a Bundle of extras is built and an API version is chosen;
                    // without it, BuyIntentTask gets only productId and productType.
                    if (billingClient.j) {
                        String libraryVersion = billingClient.b;
                        Bundle bundle = new Bundle();
                        // The library version from billingClient.b is sent on this path; most
                        // other keys are added only when their value is set.
                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                        int prorationMode = flowParams.d.b;
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(flowParams.b)) {
                            bundle.putString("accountId", flowParams.b);
                        }
                        if (!TextUtils.isEmpty(flowParams.c)) {
                            bundle.putString("obfuscatedProfileId", flowParams.c);
                        }
                        if (flowParams.g) {
                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty(flowParams.d.a)) {
                            bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("originalExternalTransactionId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null);
                        }
                        // enablePendingPurchases is sent only when both client flags k and p are
                        // set.
                        if (billingClient.k && billingClient.p) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        if (billingClient.q) {
                            bundle.putBoolean("enableAlternativeBilling", true);
                        }
                        if (!skuDetailsList.isEmpty()) {
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            Iterator tokenIterator = skuDetailsList.iterator();
                            if (tokenIterator.hasNext()) {
                                SkuDetails firstSku = (SkuDetails) tokenIterator.next();
                                Objects.requireNonNull(firstSku);
                                throw null;
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (skuDetailsList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                if (1 < skuDetailsList.size()) {
                                    SkuDetails secondSku = (SkuDetails) skuDetailsList.get(1);
                                    Objects.requireNonNull(secondSku);
                                    throw null;
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            // Each entry adds params.b to the offer-token list, adds its f and g
                            // values when non-empty, and from the second entry on also lists its
                            // id and type as additional SKUs. Example: with the single entry here,
                            // the token list has one item and additionalSkus stays empty, so the
                            // two additional keys are omitted.
                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            for (int i6 = 0; i6 < productParamsList.size(); i6++) {
                                BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) productParamsList.get(i6);
                                ProductDetails productDetails2 = params.a;
                                if (!productDetails2.f.isEmpty()) {
                                    skuDetailsTokens.add(productDetails2.f);
                                }
                                // params.b is added even when null, unlike f and g, so the token
                                // list holds one item per product.
                                offerIdTokens.add(params.b);
                                if (!TextUtils.isEmpty(productDetails2.g)) {
                                    serializedDocIds.add(productDetails2.g);
                                }
                                if (i6 > 0) {
                                    additionalSkus.add(productDetails2.c);
                                    additionalSkuTypes.add(productDetails2.d);
                                }
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (!serializedDocIds.isEmpty()) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        // The ProductDetails branch always adds SKU_OFFER_ID_TOKEN_LIST, so a
                        // client without flag l ends here with OFFER_TOKEN_NOT_SUPPORTED.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.l) {
                            result = BillingResults.OFFER_TOKEN_NOT_SUPPORTED;
                            break launch;
                        }
                        if (skuDetails != null) {
                            throw null;
                        }
                        boolean hasPackageName = false;
                        // hasPackageName feeds the API version choice below.
                        if (!TextUtils.isEmpty(productParams.a.b())) {
                            bundle.putString("skuPackageName", productParams.a.b());
                            hasPackageName = true;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // A PROXY_PACKAGE extra on the launching activity's intent is forwarded
                        // with that package's versionName, or the text "package not found" if
                        // PackageManager cannot find it. A null intent is only logged.
                        Intent intent = activity2.getIntent();
                        if (intent == null) {
                            BillingLogger.logWarning("BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                            String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", stringExtra);
                            PackageManager packageManager = billingClient.context.getPackageManager();
                            try {
                                bundle.putString("proxyPackageVersion", packageManager.getPackageInfo(stringExtra, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // Version choice: 17 when ProductDetails are supported and present;
                        // otherwise 15 when buyIntentApi15Supported and a package name was added;
                        // otherwise 9 with flag k, else 6. Example: productDetailsSupported false,
                        // buyIntentApi15Supported true and a non-empty package name give 15.
                        int apiVersion = billingClient.productDetailsSupported && !productParamsList.isEmpty() ? 17 : (!billingClient.buyIntentApi15Supported || !hasPackageName) ? billingClient.k ? 9 : 6 : 15;
                        callable = new BuyIntentTask(billingClient, apiVersion, productId, productType, flowParams, bundle);
                    } else {
                        callable = new BuyIntentTask(billingClient, productId, productType);
                    }
                    // The task is handed to the client's executor with a 5000 ms limit and the UI
                    // handler. future.get then blocks this click handler, which runs on the UI
                    // thread, for up to 5000 ms.
                    Future future = billingClient.executeAsync(callable, 5000L, null, billingClient.getUiHandler());
                    try {
                        Bundle responseBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        // A non-zero code and its debug message from the response bundle are
                        // wrapped in a new BillingResult and passed to billingClient.Z, then the
                        // method returns without launching anything.
                        int responseCode = BillingLogger.getResponseCodeFromBundle(responseBundle, "BillingClient");
                        String debugMessage = BillingLogger.getDebugMessageFromBundle(responseBundle, "BillingClient");
                        if (responseCode != 0) {
                            BillingLogger.logWarning("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            BillingResult billingResult = new BillingResult();
                            billingResult.responseCode = responseCode;
                            billingResult.b = debugMessage;
                            billingClient.Z(billingResult);
                            return;
                        }
                        // On success, the BUY_INTENT PendingIntent is carried to
                        // ProxyBillingActivity, which is started from the activity's context.
                        Intent intent2 = new Intent(activity2, ProxyBillingActivity.class);
                        intent2.putExtra("BUY_INTENT", (PendingIntent) responseBundle.getParcelable("BUY_INTENT"));
                        activity2.startActivity(intent2);
                    } catch (TimeoutException | CancellationException e) {
                        BillingLogger.logException("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                        result = BillingResults.SERVICE_TIMEOUT;
                        break launch;
                    } catch (Exception e2) {
                        BillingLogger.logException("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                        result = BillingResults.SERVICE_DISCONNECTED;
                        break launch;
                    }
                    // Reached only after ProxyBillingActivity was started, so no result is
                    // reported.
                    return;
                }
                billingClient.Z(result);
            } else {
                // With no product loaded, the progress indicator is hidden and a toast is shown
                // instead of starting a purchase.
                activity.hideProgress();
                ToastUtil.show(activity, "Something want wrong...");
            }
        }
    }
}
