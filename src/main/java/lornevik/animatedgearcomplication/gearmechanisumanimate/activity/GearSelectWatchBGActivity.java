/*
 * Lets the user pick an animated gear watch face from the app's asset folders, previews it on the
 * phone and sends its files to a connected watch through the Wearable data layer. onCreate binds
 * the views and restores the saved mode, position, URL and tag from GearPreferenceBilling. After
 * the first layout pass it loads the Lottie gear at its measured size and calls refreshWatchFace.
 * loadWatchFaceList fills the parallel urlList and tagList, and applySelection copies one entry
 * into selectedUrl and selectedTag and saves it. checkSelectionAndPreview and previewSelected gate
 * on mode and premium status before sendWatchFaceToWatch builds and puts the data item.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lornevik.animatedgearcomplication.gearmechanisumanimate.GearCurveTextView;
import lornevik.animatedgearcomplication.gearmechanisumanimate.GearLottieView;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.viewbinding.ViewBindings;

import com.google.nativetemplates.utils.AdManager;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.wearable.Asset;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import connection.BillingConnectionHelper;
import dialogs.LoadingDialog;

import com.google.nativetemplates.utils.NativeAdRenderer;

import databinding.ActivityBinding;
import databinding.IncludeBinding;

import exit.ExitHelperFactory;

import exitui.ExitHelper;

import app.gear.handlers.AnalogModeClickListener;
import app.gear.handlers.CallbackHub;
import app.gear.handlers.ClickDispatcher;
import app.gear.handlers.ConnectClickListener;
import app.gear.handlers.DigitalModeClickListener;
import app.gear.handlers.FirstTabClickListener;
import app.gear.handlers.OpenSubscribeClickListener;
import app.gear.handlers.OptionsMenuClickListener;
import app.gear.handlers.SecondTabClickListener;
import app.gear.handlers.SeeAllClickListener;
import app.gear.handlers.ShortcutClickListener;
import app.gear.handlers.ThirdTabClickListener;
import app.gear.handlers.IndexedRunnable;
import app.gear.handlers.MultiTaskRunnable;
import app.gear.handlers.WatchFaceRendererKt;
import app.gear.handlers.WearConnectListener;

import util.ToastUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;


import proto.CodedOutput;
import proto.DataMap;
import proto.DataMapEntry;
import proto.MessageBuilder;
import proto.MessageLite;
import proto.ValueHelper;
import proto.ValueMessage;

import kotlin.io.TextStreamsKt;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.google.android.gms.tasks.Task;

import billing.GearPreferenceBilling;
import utils.InfoDialog;

import com.google.android.gms.wearable.Wearable;

import com.google.android.gms.wearable.PutDataRequest;

public final class GearSelectWatchBGActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;


    /**
     * Set once in onCreate from the inflated layout. Reads go through a null check that calls
     * Kotlin's Intrinsics helper, which throws UninitializedPropertyAccessException naming the
     * property, so code that touches binding must run after onCreate has built it.
     */
    public ActivityBinding binding;
    /**
     * Parallel to urlList: tagList.get(i) is the folder name ("new", "free" or "premium") that
     * urlList.get(i) was read from. loadWatchFaceList clears both and adds to them in pairs, so
     * they keep the same length and selectedPosition indexes both.
     */
    public ArrayList<String> tagList = new ArrayList<>();
    /**
     * Asset paths of the listed faces, each made of top folder, tag folder and face folder, for
     * example "analog/free/13". The first three entries supply the card thumbnails.
     */
    public ArrayList<String> urlList = new ArrayList<>();

    /**
     * Asset path of the face currently applied. It stays empty until onCreate reads
     * "selected_url". The mode checks look for "analog" or "digital" in it, and the layout
     * listener appends "/w_anim.lottie" to it.
     */
    public String selectedUrl = "";

    /**
     * Folder tag of the applied face. The tags "new" and "premium" need premium in
     * previewSelected, proBannerVisibility and onResume; "free" never does.
     */
    public String selectedTag = "";
    /**
     * Index into urlList and tagList, restored from "selected_pos" with default 0. Values 0, 1 and
     * 2 match the three thumbnail cards in applySelection; any other value selects no card.
     */
    public int selectedPosition;
    /**
     * Becomes this activity in onCreate. Earlier reads throw UninitializedPropertyAccessException
     * under the name "context", which is the name the null checks pass.
     */
    public GearSelectWatchBGActivity activityContext;
    /**
     * Created in onCreate. Its prefs and editor are used directly here for "mode", "selected_pos",
     * "selected_url" and "selected_tag", and isPremium decides gating and folder order.
     */
    public GearPreferenceBilling gearPreferenceBilling;
    public boolean isWatchConnect;
    public boolean isWatchAppAvailable;
    /**
     * Created in onCreate. onResume connects it only while Bluetooth is enabled, and the retry
     * listeners reach it through this public field.
     */
    public BillingConnectionHelper connectionHelper;
    /**
     * Copy of the "mode" preference taken in onCreate, true (analog) by default. It picks the
     * default face path and which mode tab is clicked at the end of onCreate.
     * checkSelectionAndPreview and sendWatchFaceToWatch read the preference again instead of using
     * this field.
     */
    public boolean analogMode = true;
    /**
     * Dismissed when sendReceiver gets "done" or "info dialog", and again in onDestroy; both
     * places check for null first.
     */
    public LoadingDialog loadingDialog;
    /**
     * Folder name of the last face sent. It starts empty, so the first call to
     * sendWatchFaceToWatch with a non-empty name always sends; repeating that name only shows a
     * toast.
     */
    public String lastSelectedPath = "";
    /**
     * Measured width and height of the Lottie gear view, set by the one-shot layout listener in
     * onCreate. Both stay 0 until that pass, and onResume treats a width of 0 as not yet measured
     * and skips refreshWatchFace.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Registered in onCreate for time tick, time zone and time set broadcasts, and unregistered in
     * onDestroy.
     */
    public final EmptyTimeReceiver timeTickReceiver = new EmptyTimeReceiver();
    /**
     * Set to true by sendReceiver when the version the watch reports equals the stored
     * "last_watch_version_cod" value.
     */
    public boolean isPathAvailable;

    /**
     * Registered while the activity object is constructed, because activity result launchers must
     * be registered before the activity starts. Results go to a CallbackHub holding this activity.
     */
    public final ActivityResultLauncher activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CallbackHub(this));

    /**
     * Sends the face at selectedPosition unless it is gated. For a "new" or "premium" tag without
     * premium, it clicks linPro instead, which runs the OpenSubscribeClickListener set in
     * onCreate, and returns without sending.
     */
    public final void previewSelected() {
        if (Intrinsics.areEqual(this.selectedTag, "new") || Intrinsics.areEqual(this.selectedTag, "premium")) {
            GearPreferenceBilling preferenceBilling = this.gearPreferenceBilling;
            if (preferenceBilling == null) {
                // The Intrinsics helper always throws, so the null assignment after it never runs.
                // The same pattern recurs throughout the class.
                Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                preferenceBilling = null;
            }
            if (!preferenceBilling.isPremium()) {
                ActivityBinding activityBinding = this.binding;
                if (activityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityBinding = null;
                }
                activityBinding.linPro.performClick();
                return;
            }
        }
        // Sends urlList's entry rather than selectedUrl. selectedPosition must be a valid index
        // into the current list, or get throws IndexOutOfBoundsException.
        String url = urlList.get(selectedPosition);
        Intrinsics.checkNotNullExpressionValue(url, "urlList[selectedPosition]");
        sendWatchFaceToWatch(url);
    }

    /**
     * Lets a preview through only when the applied face matches the watch mode. The match is a
     * case-sensitive substring test on selectedUrl. For example, with mode true and selectedUrl
     * "digital/free/13" no "analog" is found, so a toast asks for an analog face instead of
     * calling previewSelected.
     */
    public final void checkSelectionAndPreview() {
        String selectedMessage;

        GearPreferenceBilling preferenceBilling = this.gearPreferenceBilling;
        if (preferenceBilling == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling = null;
        }

        // Read fresh from the "mode" preference each time, default true meaning analog.
        boolean isWatchAnalogMode = preferenceBilling.prefs.getBoolean("mode", true);
        if (isWatchAnalogMode) {
            if (StringsKt.contains(selectedUrl, "analog", false)) {
                previewSelected();
                return;
            }
            selectedMessage = "First select any Analog Watch Face";
        } else {
            if (StringsKt.contains(selectedUrl, "digital", false)) {
                previewSelected();
                return;
            }
            selectedMessage = "First select any Digital Watch Face";
        }
        ToastUtil.show(this, selectedMessage);
    }

    /**
     * Rebuilds urlList and tagList from three asset folders under the top folder passed as
     * digital. It then loads the thumb.webp of the first three entries into the three cards.
     * Folder order depends on premium status and premium faces always come last, so index 0 is the
     * first face of the preferred folder.
     */
    public final void loadWatchFaceList(String digital) {
        try {
            urlList.clear();
            tagList.clear();

            GearPreferenceBilling preferenceBilling = this.gearPreferenceBilling;
            if (preferenceBilling == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                preferenceBilling = null;
            }
            boolean isPremiumMode = preferenceBilling.isPremium();
            // Premium users get the "new" faces listed first, everyone else the "free" ones
            String modeFolder = "new";
            String otherFolder = "free";
            if (!isPremiumMode) {
                otherFolder = "new";
                modeFolder = "free";
            }
            String premiumFolder = "premium";

            // Each asset folder adds its faces together with the folder name as tag
            String[] modeFiles = getAssets().list(digital + "/" + modeFolder);
            // AssetManager.list gives the child names of a folder, and a null or empty result adds
            // nothing. For example, a non-premium user with top folder "analog" and free faces
            // "13" and "14" gets "analog/free/13" and "analog/free/14" tagged "free", followed by
            // the new and then the premium faces.
            if (modeFiles != null) {
                for (var fileName : modeFiles) {
                    var folder = digital + "/" + modeFolder;
                    urlList.add(folder + "/" + fileName);
                    tagList.add(modeFolder);
                }
            }

            // The second folder is whichever of "new" and "free" did not come first, so every user
            // gets both, only in a different order.
            String[] otherFiles = getAssets().list(digital + "/" + otherFolder);
            if (otherFiles != null) {
                for (var fileName : otherFiles) {
                    var folder = digital + "/" + otherFolder;
                    urlList.add(folder + "/" + fileName);
                    tagList.add(otherFolder);
                }
            }

            // Premium faces are always appended last and tagged "premium".
            String[] premiumFiles = getAssets().list(digital + "/" + premiumFolder);
            if (premiumFiles != null) {
                for (var fileName : premiumFiles) {
                    var folder = digital + "/" + premiumFolder;
                    urlList.add(folder + "/" + fileName);
                    tagList.add(premiumFolder);
                }
            }

            GearSelectWatchBGActivity activityContext = this.activityContext;
            if (activityContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                activityContext = null;
            }
            RequestBuilder w = (RequestBuilder) Glide.with(activityContext)
                    .load("file:///android_asset/" + urlList.get(0) + "/thumb.webp").centerCrop();
            var ss = this.binding;
            if (ss == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                ss = null;
            }
            w.into(ss.imgWatchFace1);

            var ss2 = this.activityContext;
            if (ss2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                ss2 = null;
            }
            w = (RequestBuilder) Glide.with(ss2)
                    .load("file:///android_asset/" + urlList.get(1) + "/thumb.webp").centerCrop();
            var h = this.binding;
            if (h == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                h = null;
            }
            w.into(h.imgWatchFace2);

            var ss3 = this.activityContext;
            if (ss3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                ss3 = null;
            }
            RequestBuilder iv = (RequestBuilder) Glide.with(ss3)
                    .load("file:///android_asset/" + urlList.get(2) + "/thumb.webp").centerCrop();
            var v = this.binding;
            if (v == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                v = null;
            }
            iv.into(v.imgWatchFace3);
        } catch (Throwable thrown) {
            // Any Throwable is rethrown unchanged through rethrowUnchecked, including the checked
            // IOException that AssetManager.list can throw. The method therefore needs no throws
            // clause, and callers see the original exception.
            throw rethrowUnchecked(thrown);
        }
    }


    /**
     * Makes the entry at selectedPosition the applied face: it copies the URL and tag, persists
     * position, URL and tag, marks the matching card, updates the pro banner and the hand images,
     * and finally passes selectedUrl to WatchFaceRendererKt.loadAnalogTheme. The list entry must
     * exist, or get throws before anything is saved.
     */
    public final void applySelection() {
        String str = urlList.get(selectedPosition);
        Intrinsics.checkNotNullExpressionValue(str, "urlList[selectedPosition]");
        selectedUrl = str;

        String str2 = tagList.get(selectedPosition);
        Intrinsics.checkNotNullExpressionValue(str2, "tagList[selectedPosition]");
        selectedTag = str2;

        GearPreferenceBilling preferenceBilling = this.gearPreferenceBilling;
        if (preferenceBilling == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling = null;
        }
        // The position goes through save and the URL and tag through the editor with apply.
        // onCreate reads the same three keys back on the next launch.
        preferenceBilling.save("selected_pos",
                selectedPosition);

        GearPreferenceBilling preferenceBilling2 = this.gearPreferenceBilling;
        if (preferenceBilling2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling2 = null;
        }
        preferenceBilling2.editor.putString("selected_url",
                selectedUrl).apply();

        GearPreferenceBilling preferenceBilling3 = this.gearPreferenceBilling;
        if (preferenceBilling3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling3 = null;
        }
        preferenceBilling3.editor.putString("selected_tag",
                selectedTag).apply();


        // For positions 0 to 2 exactly one card is selected, and the pro banner follows
        // proBannerVisibility for the new tag.
        if (selectedPosition == 0) {
            ActivityBinding activityBinding = this.binding;
            if (activityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding = null;
            }
            activityBinding.cardMain1.setSelected(true);

            ActivityBinding activityBinding2 = this.binding;
            if (activityBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding2 = null;
            }
            activityBinding2.cardMain2.setSelected(false);

            ActivityBinding activityBinding3 = this.binding;
            if (activityBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding3 = null;
            }
            activityBinding3.cardMain3.setSelected(false);
            ActivityBinding activityBinding4 = this.binding;
            if (activityBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding4 = null;
            }
            activityBinding4.include.linProMain.setVisibility(proBannerVisibility());
        } else if (selectedPosition == 1) {
            ActivityBinding activityBinding5 = this.binding;
            if (activityBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding5 = null;
            }
            activityBinding5.cardMain1.setSelected(false);
            ActivityBinding activityBinding6 = this.binding;
            if (activityBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding6 = null;
            }
            activityBinding6.cardMain2.setSelected(true);
            ActivityBinding activityBinding7 = this.binding;
            if (activityBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding7 = null;
            }
            activityBinding7.cardMain3.setSelected(false);
            ActivityBinding activityBinding8 = this.binding;
            if (activityBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding8 = null;
            }
            activityBinding8.include.linProMain.setVisibility(proBannerVisibility());
        } else if (selectedPosition != 2) {
            // The tests run 0, then 1, then not 2, so this branch takes every other position, for
            // example 3 or -1. All three cards are cleared and the pro banner is left as it was;
            // the final else handles position 2.
            ActivityBinding activityBinding9 = this.binding;
            if (activityBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding9 = null;
            }
            activityBinding9.cardMain1.setSelected(false);
            ActivityBinding activityBinding10 = this.binding;
            if (activityBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding10 = null;
            }
            activityBinding10.cardMain2.setSelected(false);
            ActivityBinding activityBinding11 = this.binding;
            if (activityBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding11 = null;
            }
            activityBinding11.cardMain3.setSelected(false);
        } else {
            ActivityBinding activityBinding12 = this.binding;
            if (activityBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding12 = null;
            }
            activityBinding12.cardMain1.setSelected(false);
            ActivityBinding activityBinding13 = this.binding;
            if (activityBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding13 = null;
            }
            activityBinding13.cardMain2.setSelected(false);
            ActivityBinding activityBinding14 = this.binding;
            if (activityBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding14 = null;
            }
            activityBinding14.cardMain3.setSelected(true);
            ActivityBinding activityBinding15 = this.binding;
            if (activityBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding15 = null;
            }
            activityBinding15.include.linProMain.setVisibility(proBannerVisibility());
        }

        // Digital faces hide the hour, minute and second hand images. Any URL without "digital",
        // such as "analog/new/11", shows them.
        if (StringsKt.contains(selectedUrl, "digital", false)) {
            ActivityBinding activityBinding16 = this.binding;
            if (activityBinding16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding16 = null;
            }
            activityBinding16.include.imgHour.setVisibility(View.GONE);
            ActivityBinding activityBinding17 = this.binding;
            if (activityBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding17 = null;
            }
            activityBinding17.include.imgMinute.setVisibility(View.GONE);
            ActivityBinding activityBinding18 = this.binding;
            if (activityBinding18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding18 = null;
            }
            activityBinding18.include.imgSecond.setVisibility(View.GONE);
        } else {
            ActivityBinding activityBinding19 = this.binding;
            if (activityBinding19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding19 = null;
            }
            activityBinding19.include.imgHour.setVisibility(View.VISIBLE);
            ActivityBinding activityBinding20 = this.binding;
            if (activityBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding20 = null;
            }
            activityBinding20.include.imgMinute.setVisibility(View.VISIBLE);
            ActivityBinding activityBinding21 = this.binding;
            if (activityBinding21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding21 = null;
            }
            activityBinding21.include.imgSecond.setVisibility(View.VISIBLE);
        }
        // The centre cap shows and hides with the hands.
        findViewById(R.id.appCompatImageView6).setVisibility(this.binding.include.imgHour.getVisibility());

        // Logged under the tag "check". No mode test guards the renderer call, so it runs for
        // analog and digital faces alike.
        ToastUtil.log(this, "check", new StringBuilder("preview selectedUrl :: ").append(selectedUrl).toString());
        WatchFaceRendererKt.loadAnalogTheme(selectedUrl);
    }


    /**
     * The pro banner shows while a gated face ("new" or "premium") is selected by a user who has
     * not paid.
     */
    private int proBannerVisibility() {
        // For example, tag "premium" for a non-premium user gives VISIBLE, while tag "free", or
        // any tag for a premium user, gives GONE.
        boolean gated = Intrinsics.areEqual(this.selectedTag, "new") || Intrinsics.areEqual(this.selectedTag, "premium");
        return gated && !this.gearPreferenceBilling.isPremium() ? View.VISIBLE : View.GONE;
    }

    /**
     * Reinitialises the renderer with this activity, then passes it the measured gear size and the
     * gear and three hand views. It needs the sizes from the layout listener, which is why
     * onResume calls it only once screenWidth is non-zero. The cap visibility here follows the
     * renderer's own selectedUrl, not this activity's field.
     */
    public final void refreshWatchFace() {
        WatchFaceRendererKt.init(this);
        // The centre cap belongs to the hands of an analog face.
        findViewById(R.id.appCompatImageView6).setVisibility(WatchFaceRendererKt.selectedUrl.contains("analog") ? View.VISIBLE : View.GONE);
        int i = this.screenWidth;
        int i2 = this.screenHeight;
        ActivityBinding activityBinding = this.binding;
        // activityBinding2 stays null only if binding is unset, and then the helper throws before
        // setup is reached.
        ActivityBinding activityBinding2 = null;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding = null;
        }
        GearLottieView gearLottieView = activityBinding.include.lottieGear;
        ActivityBinding activityBinding3 = this.binding;
        if (activityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding3 = null;
        }
        AppCompatImageView appCompatImageView = activityBinding3.include.imgHour;
        ActivityBinding activityBinding4 = this.binding;
        if (activityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding4 = null;
        }
        AppCompatImageView appCompatImageView2 = activityBinding4.include.imgMinute;
        ActivityBinding activityBinding5 = this.binding;
        if (activityBinding5 != null) {
            activityBinding2 = activityBinding5;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        WatchFaceRendererKt.setup(i, i2, gearLottieView, appCompatImageView, appCompatImageView2, activityBinding2.include.imgSecond);
    }

    /**
     * Publishes one face folder to the watch as a data item at wear:/animation. It lists the
     * folder and collects metadata plus the bytes of each file the watch needs into a map. It then
     * converts the map into a DataMap message with sorted keys, serializes it, attaches the
     * collected assets and puts the request through the Wearable data client. name must be an
     * asset folder path of at least two characters, because its last two characters become "path".
     */
    public final void sendWatchFaceToWatch(final String name) {
        try {
            // The name is recorded before any file is read, so from then on a call with the same
            // name only shows the toast.
            if (!Intrinsics.areEqual(this.lastSelectedPath, name)) {
                this.lastSelectedPath = name;

                if (TextUtils.isEmpty("/animation")) {
                    throw new IllegalArgumentException("An empty path was supplied.");
                }
                // Data items are identified by their URI, so each send replaces the item at
                // wear:/animation rather than adding another.
                PutDataRequest request = PutDataRequest.forUri(new Uri.Builder().scheme("wear").path("/animation").build());

                // Map later turned into the DataMap. Its values are Strings, a Boolean, Integers,
                // Floats, a Long and Assets.
                HashMap hashMap2 = new HashMap();

                // Every entry of the face folder. The branch below decides which entries are read,
                // attached or skipped.
                String[] files = getAssets().
                        list(name);


                // "path" is the last two characters of the folder path. For example
                // "analog/free/13" gives "13", while "analog/free/7" would give "/7".
                String substring = name.substring(name.length() - 2,
                        name.length());
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                hashMap2.put("path", substring);
                GearPreferenceBilling preferenceBilling = this.gearPreferenceBilling;
                if (preferenceBilling == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                    preferenceBilling = null;
                }
                // The watch mode is stored as a Boolean from the "mode" preference, defaulting to
                // true.
                hashMap2.put("watch_mode",
                        preferenceBilling.prefs.getBoolean("mode", true));

                String customPathSegment = name.substring(name.length() - 2, name.length());
                Intrinsics.checkNotNullExpressionValue(customPathSegment, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                ToastUtil.log(this, "app", "name  :: " + customPathSegment);
                ToastUtil.log(this, "app", "path  :: " + name);

                int i = 0;

                // A path containing "analog" takes this branch and every other path takes the
                // digital one. "size" is the file count minus 3, for the three names this loop
                // does not attach. For example, thumb.webp, w_anim.lottie, w_data.txt and three
                // other files give size 3.
                if (StringsKt.contains(name, "analog", false)) {

                    // checkNotNull throws NullPointerException on a null listing before
                    // files.length is read.
                    Intrinsics.checkNotNull(files);
                    hashMap2.put("size", files.length - 3);
                    ToastUtil.log(this, "app", "size  :: " + (files.length - 3));
                    int length = files.length;

                    while (i < length) {
                        // w_data.txt is split on semicolons, and its first three parts become the
                        // hour, minute and second floats. For example "1.5;30;0.25" gives 1.5f,
                        // 30.0f and 0.25f. Fewer than three parts throws IndexOutOfBoundsException
                        // and a non-numeric part throws NumberFormatException; both reach the
                        // outer catch.
                        if (Intrinsics.areEqual(files[i], "w_data.txt")) {
                            InputStream open = getApplication().getAssets().open(name + "/" + files[i]);
                            Intrinsics.checkNotNullExpressionValue(open, "application.assets.open(\"$name/${list[i]}\")");

                            Reader inputStreamReader = new InputStreamReader(open, Charsets.UTF_8);
                            // The reader is wrapped in a BufferedReader with an 8192-character
                            // buffer unless it already is one, and readText then consumes the
                            // whole file.
                            BufferedReader bufferedReader = (BufferedReader) ((inputStreamReader instanceof BufferedReader) ? inputStreamReader : new BufferedReader(inputStreamReader, 8192));
                            String text;
                            try {
                                text = TextStreamsKt.readText(bufferedReader);
                            } catch (Throwable th) {
                                // On failure the reader is closed and the original exception
                                // rethrown, with any close error added as suppressed. On success
                                // it is closed below with no cause.
                                try {
                                    throw th;
                                } finally {
                                    CloseableKt.closeFinally(bufferedReader, th);
                                }
                            }
                            CloseableKt.closeFinally(bufferedReader, null);
                            ToastUtil.log(this, "app", "string  :: " + text);
                            // Splitting with limit 0 keeps every part, and only the first three
                            // are used.
                            List ss = StringsKt.split(text, new String[]{";"}, false, 0);
                            hashMap2.put("hour", Float.parseFloat((String) ss.get(0)));
                            hashMap2.put("minute", Float.parseFloat((String) ss.get(1)));
                            hashMap2.put("second", Float.parseFloat((String) ss.get(2)));
                        } else if (!Intrinsics.areEqual(files[i], "thumb.webp") && !Intrinsics.areEqual(files[i], "w_anim.lottie")) {

                            // Each remaining file except thumb.webp and w_anim.lottie goes into
                            // the map twice: String.valueOf(i) maps to its file name, and the file
                            // name maps to an Asset of its bytes. i is the index in the full
                            // listing, so numeric keys skip skipped entries. For example, the
                            // listing a.png, thumb.webp, b.png gives keys "0" and "2".
                            ToastUtil.log(this, "app", "i  :: " + i);
                            ToastUtil.log(this, "app", "full path  :: " + name + "/" + files[i]);
                            hashMap2.put(String.valueOf(i), files[i]);
                            String fileName = files[i];

                            Context context = this.activityContext;
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                context = null;
                            }
                            // The whole file is copied into memory and attached as an Asset under
                            // its own file name.
                            InputStream fileInputStream = context.getAssets().open(name + "/" + files[i]);
                            // Reads in 4096-byte chunks until read returns -1, writing only the
                            // count actually read, so a short last chunk adds no stale bytes.
                            ByteArrayOutputStream buf = new ByteArrayOutputStream();
                            byte[] buffer = new byte[4096];
                            int read;
                            while ((read = fileInputStream.read(buffer)) != -1) {
                                buf.write(buffer, 0, read);
                            }
                            fileInputStream.close();
                            byte[] bytes = buf.toByteArray();
                            Intrinsics.checkNotNullExpressionValue(bytes, "copyAllBytes(inputStream\u2026tputStream).toByteArray()");
                            hashMap2.put(fileName, new Asset(bytes, null, null, null));
                        }
                        i++;

                    }


                } else {
                    // In the digital branch, files other than data.json, thumb.webp and
                    // w_anim.lottie are attached the same way but numbered by i2, which counts
                    // only attached files. The numeric keys therefore run from "0" without gaps
                    // and "font_size" ends equal to their count. For example, data.json, x.ttf,
                    // thumb.webp, y.ttf gives keys "0" and "1" and font_size 2.
                    Intrinsics.checkNotNull(files);
                    int length2 = files.length;
                    int i2 = 0;
                    while (i < length2) {
                        if (!Intrinsics.areEqual(files[i], "data.json") && !Intrinsics.areEqual(files[i], "thumb.webp") && !Intrinsics.areEqual(files[i], "w_anim.lottie")) {
                            ToastUtil.log(this, "app", "i  :: " + i);
                            ToastUtil.log(this, "app", "full path  :: " + name + "/" + files[i]);
                            hashMap2.put(String.valueOf(i2), files[i]);
                            String fileName = files[i];

                            Context context = this.activityContext;
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                context = null;
                            }
                            InputStream fileInputStream = context.getAssets().open(name + "/" + files[i]);
                            ByteArrayOutputStream buf = new ByteArrayOutputStream();
                            byte[] buffer = new byte[4096];
                            int read;
                            while ((read = fileInputStream.read(buffer)) != -1) {
                                buf.write(buffer, 0, read);
                            }
                            fileInputStream.close();
                            byte[] bytes = buf.toByteArray();
                            Intrinsics.checkNotNullExpressionValue(bytes, "copyAllBytes(inputStream\u2026tputStream).toByteArray()");
                            hashMap2.put(fileName, new Asset(bytes, null, null, null));

                            i2++;
                        }
                        i++;

                    }
                    hashMap2.put("font_size",
                            i2);
                    ToastUtil.log(this, "app", "font list size  :: " + i2);
                }


                // The current time in milliseconds makes each put differ from the previous one,
                // even when an earlier face is sent again after another.
                hashMap2.put("time", System.currentTimeMillis());
                ArrayList arrayList = new ArrayList();

                // The map is converted into a DataMap message: one DataMapEntry per key, each
                // holding the key and its value encoded by ValueHelper.
                MessageBuilder dataMapBuilder = DataMap.newBuilder();

                // Copying the keys into a TreeSet orders the entries by string comparison, so
                // equal maps always serialize in the same order. Note that "10" sorts before "2".
                TreeSet keySet = new TreeSet(hashMap2.keySet());
                ArrayList arrayList2 = new ArrayList();
                for (String key : (TreeSet<String>) keySet) {
                    Object obj = hashMap2.get(key);
                    MessageBuilder entryBuilder = DataMapEntry.newBuilder();
                    // When the builder's dirty flag is set, ensureMutable runs and the flag is
                    // cleared before the instance is changed. This check comes before each setter
                    // call on a builder here.
                    if (entryBuilder.dirty) {
                        entryBuilder.ensureMutable();
                        entryBuilder.dirty = false;
                    }

                    DataMapEntry.setKey((DataMapEntry) entryBuilder.instance, key);
                    // Values are encoded here; assets found among them are collected in arrayList
                    ValueMessage updatedEncodedValue = ValueHelper.encode(arrayList, obj);

                    if (entryBuilder.dirty) {
                        entryBuilder.ensureMutable();
                        entryBuilder.dirty = false;
                    }

                    DataMapEntry.setValue((DataMapEntry) entryBuilder.instance, updatedEncodedValue);

                    // Each built entry is appended in TreeSet key order.
                    arrayList2.add((DataMapEntry) entryBuilder.build());
                }
                if (dataMapBuilder.dirty) {
                    dataMapBuilder.ensureMutable();
                    dataMapBuilder.dirty = false;
                }

                DataMap.setEntries((DataMap) dataMapBuilder.instance, arrayList2);
                MessageLite dataMapMessage = (DataMap) dataMapBuilder.build();

                byte[] serialized;
                // Serializes into an array of exactly getSerializedSize bytes, then checks that
                // the writer's position reached the end. A shortfall throws IllegalStateException
                // rather than sending a partly filled array, and an IOException is wrapped in a
                // RuntimeException naming the DataMap class.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    int size = dataMapMessage.getSerializedSize();
                    serialized = new byte[size];
                    CodedOutput output = new CodedOutput(serialized, size);
                    dataMapMessage.writeTo(output);
                    if (size - output.position != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                } catch (IOException e) {
                    throw new RuntimeException("Serializing " + DataMap.class.getName() + " to a byte array threw an IOException (should never happen).", e);
                }
                // The serialized DataMap becomes the request payload, and the assets are added
                // separately below.
                request.data = serialized;

                // Assets are attached under keys "0", "1" and so on, in the order
                // ValueHelper.encode added them to arrayList. A null entry throws
                // IllegalStateException.
                int assetCount = arrayList.size();
                for (int i3 = 0; i3 < assetCount; i3++) {
                    String num = Integer.toString(i3);
                    Asset b = (Asset) arrayList.get(i3);


                    if (num == null) {
                        throw new IllegalStateException("asset key cannot be null: ".concat(String.valueOf(b)));
                    }


                    if (b == null) {
                        throw new IllegalStateException("asset cannot be null: key=".concat(num));
                    }


                    // Level 3 is Log.DEBUG, so each asset is logged only when debug logging is
                    // enabled for the "DataMap" tag.
                    if (Log.isLoggable("DataMap", 3)) {
                        String a3 = "asPutDataRequest: adding asset: " + num + " " + b.toString();

                        Log.d("DataMap", a3);
                    }

                    // putAsset links each Asset to the request under its string key.
                    request.putAsset(num, b);
                }

                GearSelectWatchBGActivity watchFaceActivity = this.activityContext;
                if (watchFaceActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    watchFaceActivity = null;
                }
                // Puts the item through the data client. The task below reports the result to
                // WearConnectListener.

                Task putDataToItem = Wearable.getDataClient(watchFaceActivity).putDataItem(request);
                Intrinsics.checkNotNullExpressionValue(putDataToItem, "getDataClient(context).putDataItem(request)");

                putDataToItem
                        .addOnCompleteListener(new WearConnectListener(this));

            } else {
                // Reached when name equals lastSelectedPath, and nothing is sent.
                ToastUtil.show(this, "Already set in watch");
            }
        } catch (Throwable thrown) {
            // Checked IOExceptions from asset access and runtime failures alike leave unchanged
            // through rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Builds the exception thrown for an absent required view. getResourceName gives the full
     * name, for example ending in ":id/card_main1", so the message shows which id was missing.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Binds the required views, creates the helpers, restores the saved selection and defers the
     * gear animation until the view is measured. Order matters: binding must exist before the ad
     * and listeners use it, and gearPreferenceBilling before any preference is read. It ends by
     * clicking the saved mode tab, so that tab's listener runs as for a user tap.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached. The cast below requires the root to be a
        // ConstraintLayout.
        View root = getLayoutInflater().inflate(R.layout.activity_select_bg, null, false);

        // The layout is bound view by view; the first missing one aborts with its resource name
        if ((AppBarLayout) ViewBindings.findChildViewById(root, R.id.appBarLayout) == null) {
            throw missingView(root, R.id.appBarLayout);
        }
        // Views held in local variables go into ActivityBinding or IncludeBinding. Views that are
        // only null-checked, such as the toolbar and the selector images, must still exist but are
        // not kept.
        FrameLayout cardMain1 = ViewBindings.findChildViewById(root, R.id.card_main1);
        if (cardMain1 == null) {
            throw missingView(root, R.id.card_main1);
        }
        FrameLayout cardMain2 = ViewBindings.findChildViewById(root, R.id.card_main2);
        if (cardMain2 == null) {
            throw missingView(root, R.id.card_main2);
        }
        FrameLayout cardMain3 = ViewBindings.findChildViewById(root, R.id.card_main3);
        if (cardMain3 == null) {
            throw missingView(root, R.id.card_main3);
        }
        FrameLayout cardMain4 = ViewBindings.findChildViewById(root, R.id.card_main4);
        if (cardMain4 == null) {
            throw missingView(root, R.id.card_main4);
        }
        if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_main) == null) {
            throw missingView(root, R.id.cl_main);
        }
        if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.constraintLayout) == null) {
            throw missingView(root, R.id.constraintLayout);
        }
        FrameLayout flAds = ViewBindings.findChildViewById(root, R.id.fl_ads);
        if (flAds == null) {
            throw missingView(root, R.id.fl_ads);
        }
        AppCompatImageView imgMore = ViewBindings.findChildViewById(root, R.id.img_more);
        if (imgMore == null) {
            throw missingView(root, R.id.img_more);
        }
        if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.img_selector1) == null) {
            throw missingView(root, R.id.img_selector1);
        }
        if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.img_selector2) == null) {
            throw missingView(root, R.id.img_selector2);
        }
        if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.img_selector3) == null) {
            throw missingView(root, R.id.img_selector3);
        }
        if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.img_selector4) == null) {
            throw missingView(root, R.id.img_selector4);
        }
        AppCompatImageView imgShare = ViewBindings.findChildViewById(root, R.id.img_share);
        if (imgShare == null) {
            throw missingView(root, R.id.img_share);
        }
        ShapeableImageView imgWatchFace1 = ViewBindings.findChildViewById(root, R.id.img_watch_face1);
        if (imgWatchFace1 == null) {
            throw missingView(root, R.id.img_watch_face1);
        }
        ShapeableImageView imgWatchFace2 = ViewBindings.findChildViewById(root, R.id.img_watch_face2);
        if (imgWatchFace2 == null) {
            throw missingView(root, R.id.img_watch_face2);
        }
        ShapeableImageView imgWatchFace3 = ViewBindings.findChildViewById(root, R.id.img_watch_face3);
        if (imgWatchFace3 == null) {
            throw missingView(root, R.id.img_watch_face3);
        }
        if ((ShapeableImageView) ViewBindings.findChildViewById(root, R.id.img_watch_face4) == null) {
            throw missingView(root, R.id.img_watch_face4);
        }
        // The included layout's views are looked up inside includeView rather than root, so ids
        // such as appBarLayout are checked again within that subtree.
        View includeView = ViewBindings.findChildViewById(root, R.id.include);
        if (includeView == null) {
            throw missingView(root, R.id.include);
        }
        if ((AppBarLayout) ViewBindings.findChildViewById(includeView, R.id.appBarLayout) == null) {
            throw missingView(includeView, R.id.appBarLayout);
        }
        if ((AppCompatImageView) ViewBindings.findChildViewById(includeView, R.id.appCompatImageView) == null) {
            throw missingView(includeView, R.id.appCompatImageView);
        }
        if ((AppCompatImageView) ViewBindings.findChildViewById(includeView, R.id.appCompatImageView6) == null) {
            throw missingView(includeView, R.id.appCompatImageView6);
        }
        if ((CardView) ViewBindings.findChildViewById(includeView, R.id.card) == null) {
            throw missingView(includeView, R.id.card);
        }
        if ((ConstraintLayout) ViewBindings.findChildViewById(includeView, R.id.card_view) == null) {
            throw missingView(includeView, R.id.card_view);
        }
        FrameLayout cardWatch = ViewBindings.findChildViewById(includeView, R.id.card_watch);
        if (cardWatch == null) {
            throw missingView(includeView, R.id.card_watch);
        }
        AppCompatImageView imgHour = ViewBindings.findChildViewById(includeView, R.id.img_hour);
        if (imgHour == null) {
            throw missingView(includeView, R.id.img_hour);
        }
        AppCompatImageView imgMinute = ViewBindings.findChildViewById(includeView, R.id.img_minute);
        if (imgMinute == null) {
            throw missingView(includeView, R.id.img_minute);
        }
        AppCompatImageView imgSecond = ViewBindings.findChildViewById(includeView, R.id.img_second);
        if (imgSecond == null) {
            throw missingView(includeView, R.id.img_second);
        }
        LinearLayout linProMain = ViewBindings.findChildViewById(includeView, R.id.lin_pro_main);
        if (linProMain == null) {
            throw missingView(includeView, R.id.lin_pro_main);
        }
        GearLottieView lottieGear = ViewBindings.findChildViewById(includeView, R.id.lottie_gear);
        if (lottieGear == null) {
            throw missingView(includeView, R.id.lottie_gear);
        }
        TextView txtApply = ViewBindings.findChildViewById(includeView, R.id.txt_apply);
        if (txtApply == null) {
            throw missingView(includeView, R.id.txt_apply);
        }
        GearCurveTextView txtShortcut = ViewBindings.findChildViewById(includeView, R.id.txt_shortcut);
        if (txtShortcut == null) {
            throw missingView(includeView, R.id.txt_shortcut);
        }
        // appCompatImageView6 is checked above but not stored. applySelection and refreshWatchFace
        // find it later through findViewById.
        IncludeBinding includeBinding = new IncludeBinding(cardWatch, imgHour, imgMinute, imgSecond,
                linProMain, lottieGear, txtApply, txtShortcut);
        AppCompatImageView linPro = ViewBindings.findChildViewById(root, R.id.lin_pro);
        if (linPro == null) {
            throw missingView(root, R.id.lin_pro);
        }
        RelativeLayout relShortcut = ViewBindings.findChildViewById(root, R.id.rel_shortcut);
        if (relShortcut == null) {
            throw missingView(root, R.id.rel_shortcut);
        }
        if ((ScrollView) ViewBindings.findChildViewById(root, R.id.scrollView) == null) {
            throw missingView(root, R.id.scrollView);
        }
        if ((MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar) == null) {
            throw missingView(root, R.id.toolbar);
        }
        if ((TextView) ViewBindings.findChildViewById(root, R.id.tv_navads) == null) {
            throw missingView(root, R.id.tv_navads);
        }
        TextView txtAnalog = ViewBindings.findChildViewById(root, R.id.txt_analog);
        if (txtAnalog == null) {
            throw missingView(root, R.id.txt_analog);
        }
        TextView txtDigital = ViewBindings.findChildViewById(root, R.id.txt_digital);
        if (txtDigital == null) {
            throw missingView(root, R.id.txt_digital);
        }
        View view2 = ViewBindings.findChildViewById(root, R.id.view2);
        if (view2 == null) {
            throw missingView(root, R.id.view2);
        }

        // The root becomes the content view only after every required view has been found.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        this.binding = new ActivityBinding(rootLayout, cardMain1, cardMain2, cardMain3, cardMain4, flAds,
                imgMore, imgShare, imgWatchFace1, imgWatchFace2, imgWatchFace3, includeBinding, linPro,
                relShortcut, txtAnalog, txtDigital, view2);
        setContentView(rootLayout);

        ActivityBinding activityBinding = this.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding = null;
        }
        // The ad loads into the flAds container before activityContext and the helpers below are
        // set.
        AdManager.loadNativeAd(this,
                new NativeAdRenderer(this, activityBinding.flAds, this));

        GearSelectWatchBGActivity gearSelectWatchBGActivity = this;
        this.activityContext = gearSelectWatchBGActivity;
        // connectionHelper, gearPreferenceBilling and loadingDialog are created once here.
        // onResume, the receivers and the retry listeners depend on them.
        this.connectionHelper = new BillingConnectionHelper(gearSelectWatchBGActivity);
        GearSelectWatchBGActivity gearSelectWatchBGActivity2 = this;
        this.gearPreferenceBilling = new GearPreferenceBilling(gearSelectWatchBGActivity2);
        this.loadingDialog = new LoadingDialog(gearSelectWatchBGActivity2);
        GearPreferenceBilling preferenceBilling = this.gearPreferenceBilling;
        if (preferenceBilling == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling = null;
        }
        // The saved mode, position, URL and tag are restored here, and their defaults apply on a
        // first launch.
        this.analogMode = preferenceBilling.prefs.getBoolean("mode", true);
        GearPreferenceBilling preferenceBilling2 = this.gearPreferenceBilling;
        if (preferenceBilling2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling2 = null;
        }
        this.selectedPosition = preferenceBilling2.prefs.getInt("selected_pos", 0);
        GearPreferenceBilling preferenceBilling3 = this.gearPreferenceBilling;
        if (preferenceBilling3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling3 = null;
        }
        // Default face path when nothing is saved: the mode prefix plus "new/11" for premium users
        // or "free/13" otherwise. For example, analog mode without premium gives "analog/free/13".
        // The default tag below is chosen by the same test, so path and tag match.
        String defaultFolder = preferenceBilling3.isPremium() ? "new/11" : "free/13";
        StringBuilder builder;
        String modePrefix;
        if (analogMode) {
            builder = new StringBuilder();
            modePrefix = "analog/";
        } else {
            builder = new StringBuilder();
            modePrefix = "digital/";
        }
        String lightModeKey = builder.append(modePrefix).append(defaultFolder).toString();
        GearPreferenceBilling preferenceBilling4 = this.gearPreferenceBilling;
        if (preferenceBilling4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling4 = null;
        }
        // The computed path is passed as the fallback for "selected_url".
        this.selectedUrl = preferenceBilling4.getString("selected_url", lightModeKey);
        GearPreferenceBilling preferenceBilling5 = this.gearPreferenceBilling;
        if (preferenceBilling5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling5 = null;
        }
        String defaultTag = preferenceBilling5.isPremium() ? "new" : "free";
        GearPreferenceBilling preferenceBilling6 = this.gearPreferenceBilling;
        if (preferenceBilling6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling6 = null;
        }
        this.selectedTag = preferenceBilling6.getString("selected_tag", defaultTag);


        ActivityBinding activityBinding3 = this.binding;
        if (activityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding3 = null;
        }
        // Measured sizes are 0 until the first layout pass, so the gear animation loads from a
        // global layout listener. The listener records the view's measured width and height and
        // loads selectedUrl plus "/w_anim.lottie" at that size. It then removes itself and calls
        // refreshWatchFace with the sizes now set.
        ViewTreeObserver viewTreeObserver = activityBinding3.include.lottieGear.getViewTreeObserver();
        Intrinsics.checkNotNullExpressionValue(viewTreeObserver, "binding.include.lottieGear.viewTreeObserver");
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                ActivityBinding activityBinding4 = GearSelectWatchBGActivity.this.binding;
                ActivityBinding activityBinding5 = null;
                if (activityBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityBinding4 = null;
                }
                GearSelectWatchBGActivity.this.screenWidth = activityBinding4.include.lottieGear.getMeasuredWidth();
                ActivityBinding activityBinding6 = GearSelectWatchBGActivity.this.binding;
                if (activityBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityBinding6 = null;
                }
                GearSelectWatchBGActivity.this.screenHeight = activityBinding6.include.lottieGear.getMeasuredHeight();
                ActivityBinding activityBinding7 = GearSelectWatchBGActivity.this.binding;
                if (activityBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityBinding7 = null;
                }
                GearLottieView gearLottieView = activityBinding7.include.lottieGear;
                StringBuilder sb = new StringBuilder();
                GearSelectWatchBGActivity select = GearSelectWatchBGActivity.this;

                gearLottieView.loadAnimation(sb.append(select.selectedUrl).append("/w_anim.lottie").toString(), GearSelectWatchBGActivity.this.screenWidth,
                        GearSelectWatchBGActivity.this.screenHeight);

                ActivityBinding activityBinding8 = GearSelectWatchBGActivity.this.binding;
                if (activityBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    activityBinding5 = activityBinding8;
                }
                // Removed inside the callback because global layout events fire on every layout
                // pass, and each one would otherwise reload the animation.
                activityBinding5.include.lottieGear.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ToastUtil.log(GearSelectWatchBGActivity.this, "check", new StringBuilder("vto selectedUrl :: ").append(GearSelectWatchBGActivity.this.selectedUrl).toString());
                GearSelectWatchBGActivity.this.refreshWatchFace();
            }
        });
        // This registers broadcast receiver


        IntentFilter intentFilter;


        // The three time actions are delivered to EmptyTimeReceiver, which does nothing with them.
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_TICK");
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        intentFilter.addAction("android.intent.action.TIME_SET");

        registerReceiver(this.timeTickReceiver, intentFilter);


        // From API 33 (TIRAMISU) an export flag can be passed, and RECEIVER_NOT_EXPORTED keeps
        // other apps' SEND broadcasts from reaching this receiver. Older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.sendReceiver, new IntentFilter("android.intent.action.SEND"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.sendReceiver, new IntentFilter("android.intent.action.SEND"));
        }

        ActivityBinding activityBinding9 = this.binding;
        if (activityBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding9 = null;
        }
        activityBinding9.imgMore.setOnClickListener(new OptionsMenuClickListener(this, 0));

        ActivityBinding activityBinding10 = this.binding;
        if (activityBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding10 = null;
        }
        // linPro's click is also what previewSelected triggers through performClick for gated
        // faces.
        activityBinding10.linPro.setOnClickListener(new OpenSubscribeClickListener(this));

        ActivityBinding activityBinding11 = this.binding;
        if (activityBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding11 = null;
        }
        activityBinding11.include.txtApply.setOnClickListener(new ConnectClickListener(this));

        ActivityBinding activityBinding12 = this.binding;
        if (activityBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding12 = null;
        }


        activityBinding12.cardMain1.setOnClickListener(new FirstTabClickListener(this));
        ActivityBinding activityBinding13 = this.binding;
        if (activityBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding13 = null;
        }
        activityBinding13.cardMain2.setOnClickListener(new SecondTabClickListener(this));
        ActivityBinding activityBinding14 = this.binding;
        if (activityBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding14 = null;
        }
        activityBinding14.cardMain3.setOnClickListener(new ThirdTabClickListener(this));

        ActivityBinding activityBinding15 = this.binding;
        if (activityBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding15 = null;
        }
        activityBinding15.cardMain4.setOnClickListener(new SeeAllClickListener(this));
        ActivityBinding activityBinding16 = this.binding;
        if (activityBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding16 = null;
        }
        activityBinding16.relShortcut.setOnClickListener(new ShortcutClickListener(this));
        ActivityBinding activityBinding17 = this.binding;
        if (activityBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding17 = null;
        }
        activityBinding17.imgShare.setOnClickListener(new ClickDispatcher(this, 0));
        ActivityBinding activityBinding18 = this.binding;
        if (activityBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding18 = null;
        }
        activityBinding18.txtAnalog.setOnClickListener(new AnalogModeClickListener(this));
        ActivityBinding activityBinding19 = this.binding;
        if (activityBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding19 = null;
        }
        activityBinding19.txtDigital.setOnClickListener(new DigitalModeClickListener(this));
        // The saved mode is applied by clicking its tab, so the same listener runs as for a user
        // tap. The early return makes sure only one tab is clicked.
        if (this.analogMode) {
            ActivityBinding activityBinding20 = this.binding;
            if (activityBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding20 = null;
            }
            activityBinding20.txtAnalog.performClick();
            return;
        }
        ActivityBinding activityBinding21 = this.binding;
        if (activityBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBinding21 = null;
        }
        activityBinding21.txtDigital.performClick();
    }

    /**
     * Updates what may have changed while the activity was away: the renderer (once sizes are
     * known), the pro banner, the shortcut text and its four corners, and the subscribe button for
     * premium users. When Bluetooth is on, it also connects through connectionHelper.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.screenWidth != 0) {
            refreshWatchFace();
        }

        ActivityBinding activityBinding = null;
        // Same rule as proBannerVisibility: the banner shows only for a "new" or "premium" tag
        // without premium.
        if (Intrinsics.areEqual(this.selectedTag, "new") || Intrinsics.areEqual(this.selectedTag, "premium")) {
            GearPreferenceBilling preferenceBilling = this.gearPreferenceBilling;
            if (preferenceBilling == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                preferenceBilling = null;
            }
            if (!preferenceBilling.isPremium()) {
                ActivityBinding activityBinding2 = this.binding;
                if (activityBinding2 != null) {
                    activityBinding = activityBinding2;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                activityBinding.include.linProMain.setVisibility(View.VISIBLE);
            } else {
                ActivityBinding activityBinding3 = this.binding;
                if (activityBinding3 != null) {
                    activityBinding = activityBinding3;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                activityBinding.include.linProMain.setVisibility(View.GONE);
            }
        } else {
            ActivityBinding activityBinding4 = this.binding;
            if (activityBinding4 != null) {
                activityBinding = activityBinding4;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            activityBinding.include.linProMain.setVisibility(View.GONE);
        }

        GearPreferenceBilling preferenceBilling2 = this.gearPreferenceBilling;
        if (preferenceBilling2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling2 = null;
        }
        // "toggle_button_status", default false, decides whether the shortcut text is shown.
        if (preferenceBilling2.getBoolean("toggle_button_status", false)) {
            ActivityBinding activityBinding5 = this.binding;
            if (activityBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding5 = null;
            }

            activityBinding5.include.txtShortcut.setVisibility(View.VISIBLE);
        } else {
            ActivityBinding activityBinding6 = this.binding;
            if (activityBinding6 != null) {
                activityBinding = activityBinding6;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            activityBinding.include.txtShortcut.setVisibility(View.GONE);
        }


        GearPreferenceBilling preferenceBilling3 = this.gearPreferenceBilling;
        if (preferenceBilling3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling3 = null;
        }
        // Each corner of the shortcut view takes a saved int, defaulting to 0, 1, 2 and 3 for top
        // left, top right, bottom left and bottom right. A negative saved value leaves that corner
        // as it was.
        var cls_hand_path_value_0 = preferenceBilling3.getInt("TOP_LEFT", 0);
        if (cls_hand_path_value_0 >= 0) {
            ActivityBinding activityBinding7 = this.binding;
            if (activityBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding7 = null;
            }


            activityBinding7.include.txtShortcut.setTL(cls_hand_path_value_0);
        }


        GearPreferenceBilling preferenceBilling4 = this.gearPreferenceBilling;
        if (preferenceBilling4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling4 = null;
        }
        var updatedDeprecationNotice = preferenceBilling4.getInt("TOP_RIGHT", 1);
        if (updatedDeprecationNotice >= 0) {
            ActivityBinding activityBinding8 = this.binding;
            if (activityBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding8 = null;
            }

            activityBinding8.include.txtShortcut.setTR(updatedDeprecationNotice);
        }

        GearPreferenceBilling preferenceBilling5 = this.gearPreferenceBilling;
        if (preferenceBilling5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling5 = null;
        }
        var iconHeight = preferenceBilling5.getInt("BOTTOM_LEFT", 2);
        if (iconHeight >= 0) {
            ActivityBinding activityBinding9 = this.binding;
            if (activityBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding9 = null;
            }

            activityBinding9.include.txtShortcut.setBL(iconHeight);
        }
        GearPreferenceBilling preferenceBilling6 = this.gearPreferenceBilling;
        if (preferenceBilling6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling6 = null;
        }
        var e = preferenceBilling6.getInt("BOTTOM_RIGHT", 3);
        if (e >= 0) {
            ActivityBinding activityBinding10 = this.binding;
            if (activityBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding10 = null;
            }

            activityBinding10.include.txtShortcut.setBR(e);
        }
        GearPreferenceBilling preferenceBilling7 = this.gearPreferenceBilling;
        if (preferenceBilling7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
            preferenceBilling7 = null;
        }


        // Premium hides the subscribe button, and nothing here shows it again.
        if (preferenceBilling7.isPremium()) {
            ActivityBinding activityBinding11 = this.binding;
            if (activityBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityBinding11 = null;
            }

            activityBinding11.linPro.setVisibility(View.GONE);
        }
        // The connection is attempted only while the default Bluetooth adapter is enabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Intrinsics.checkNotNullExpressionValue(adapter, "getDefaultAdapter()");

        if (adapter.isEnabled()) {
            BillingConnectionHelper billingConnectionHelper = this.connectionHelper;
            if (billingConnectionHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("connectionHelper");
                billingConnectionHelper = null;
            }

            // Callbacks are posted to the main looper, so the runnables run on the UI thread
            // whichever thread the helper calls back on. Connect posts IndexedRunnable and
            // disconnect posts MultiTaskRunnable, both built with this activity and 0.
            billingConnectionHelper.connect(this, new BillingConnectionHelper.ConnectionListener() {
                @Override
                public final void onConnected() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new IndexedRunnable(GearSelectWatchBGActivity.this, 0));
                }

                @Override
                public final void onDisconnected() {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new MultiTaskRunnable(GearSelectWatchBGActivity.this, 0));
                }
            });
        }
    }





    /**
     * Releases what onCreate set up and dismisses any loading dialog that is still showing.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();



        // Both receivers are registered unconditionally in onCreate, so each is unregistered here.
        unregisterReceiver(this.sendReceiver);
        unregisterReceiver(this.timeTickReceiver);



        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The exit helper gets the first chance to handle back. Only when handleBack returns false
     * does finishAffinity close this activity and the ones below it with the same affinity.
     */
    @Override
    public final void onBackPressed() {
        GearSelectWatchBGActivity gearSelectWatchBGActivity = this.activityContext;
        if (gearSelectWatchBGActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            gearSelectWatchBGActivity = null;
        }
        ExitHelper exitHelper = ExitHelperFactory.create(gearSelectWatchBGActivity);
        GearSelectWatchBGActivity gearSelectWatchBGActivity2 = this.activityContext;
        if (gearSelectWatchBGActivity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            gearSelectWatchBGActivity2 = null;
        }
        if (!exitHelper.handleBack(gearSelectWatchBGActivity2, true)) {
            finishAffinity();
        }

    }

    /**
     * Handles SEND broadcasts carrying a "message" extra. "done" dismisses the loading dialog, and
     * "info dialog" dismisses it and shows an InfoDialog. A message containing "version" is
     * checked against the stored watch version code. As a field it exists from construction,
     * before onCreate registers it.
     */
    public final BroadcastReceiver sendReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            String stringExtra = intent.getStringExtra("message");
            if (Intrinsics.areEqual((Object) stringExtra, (Object) "done")) {
                LoadingDialog loadingDialog = GearSelectWatchBGActivity.this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            } else if (Intrinsics.areEqual((Object) stringExtra, (Object) "info dialog")) {

                LoadingDialog loadingDialog3 = GearSelectWatchBGActivity.this.loadingDialog;
                if (loadingDialog3 != null) {
                    loadingDialog3.dismiss();
                }
                // The InfoDialog is built with the broadcast's context and shown only if its
                // dialog field was created.
                InfoDialog infoDialog = new InfoDialog(context);
                if (infoDialog.dialog != null) {
                    infoDialog.dialog.show();
                }
            } else {
                // A missing extra reaches this branch as null, and checkNotNull throws
                // NullPointerException.
                Intrinsics.checkNotNull(stringExtra);
                if (StringsKt.contains(stringExtra, "version", false)) {
                    // For example "version_42" splits into "version" and "42", giving 42. A
                    // message without "_" throws IndexOutOfBoundsException, and a non-numeric
                    // second part throws NumberFormatException.
                    var ss = StringsKt.split(stringExtra, new String[]{"_"}, false, 0);
                    String string = (String) ss.get(0);
                    int var = Integer.parseInt((String) ss.get(1));
                    GearPreferenceBilling preferenceBilling = GearSelectWatchBGActivity.this.gearPreferenceBilling;
                    if (preferenceBilling == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                        preferenceBilling = null;
                    }
                    // The stored version defaults to 0 when "last_watch_version_cod" has never
                    // been written.
                    int lastWatchVersionCode = preferenceBilling.prefs.getInt("last_watch_version_cod", 0);
                    ToastUtil.log(GearSelectWatchBGActivity.this, "app", "receive current: " + var);
                    ToastUtil.log(GearSelectWatchBGActivity.this, "app", "receive last: " + lastWatchVersionCode);
                    // When the reported version equals the stored one, the update flag is cleared
                    // and isPathAvailable is set. Otherwise the two values are only logged.
                    if (var == lastWatchVersionCode) {
                        GearPreferenceBilling preferenceBilling2 = GearSelectWatchBGActivity.this.gearPreferenceBilling;
                        if (preferenceBilling2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gearPreferenceBilling");
                            preferenceBilling2 = null;
                        }


                        preferenceBilling2.putBoolean("watch_app_update_available", false);
                        GearSelectWatchBGActivity.this.isPathAvailable = true;
                    }
                }
            }
        }
    };

    /**
     * Throws the given Throwable unchanged. The cast to the type parameter is erased, so checked
     * exceptions pass without wrapping. The RuntimeException return type lets callers write throw
     * rethrowUnchecked(...), so the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable
                                                                                   thrown) throws T {
        throw (T) thrown;
    }
}
