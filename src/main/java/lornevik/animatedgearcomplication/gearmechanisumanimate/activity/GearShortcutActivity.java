/*
 * Loads the four corner picks and the switch state from GearPreferenceBilling, fills four
 * dropdowns with the ten app labels, and mirrors the picks in the GearCurveTextView preview. The
 * four IntRef holders are the shared state: each corner's item listener gets its own holder plus
 * the other three. The switch listener, the Apply listener and ConnectionStarter are each handed
 * this activity. sendShortcuts reads isWatchConnect, which ConnectionCallback sets through the
 * main-looper handler, and it builds its message from the stored corner values, not from the
 * dropdown texts.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.gear.handlers.BottomLeftItemClickListener;
import app.gear.handlers.BottomRightItemClickListener;
import app.gear.handlers.ConnectionStarter;
import app.gear.handlers.ShortcutClickListener2;
import app.gear.handlers.ShortcutPickListener;
import app.gear.handlers.ShortcutToggleListener;
import app.gear.handlers.TopRightItemClickListener;
import base.BaseActivity;
import billing.GearPreferenceBilling;
import connection.BillingConnectionHelper;
import databinding.ShortcutBinding;
import kotlin.jvm.internal.Ref;
import lornevik.animatedgearcomplication.gearmechanisumanimate.GearCurveTextView;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.shortcut.GearAppShortCut;
import util.ToastUtil;

/**
 * Shortcuts screen: the on/off switch, an app for each of the four watch corners (one app per
 * corner), the preview of the corner labels, and Apply, which sends the settings to the watch as
 * "toggleShort_<on>_<tl>_<tr>_<bl>_<br>" on /message_path.
 */
public final class GearShortcutActivity extends BaseActivity {
    /** Number of apps a corner can open; their labels come from GearAppShortCut.getShortCutType. */
    public static final int APP_COUNT = 10;

    public ShortcutBinding binding;
    /**
     * This class only reads the four corner keys; the one key it writes is toggle_button_status,
     * in sendShortcuts.
     */
    public GearPreferenceBilling gearPreferenceBilling;
    public BillingConnectionHelper connectionHelper;
    /**
     * Always this same activity, assigned in onCreate.
     */
    public GearShortcutActivity context;
    /** Set by the switch; the settings are sent only by Apply. */
    public boolean hasChanges;
    /** Set by ConnectionCallback from the connection helper's answer. */
    public boolean isWatchConnect;
    /**
     * Bound to the main looper, so answers that ConnectionCallback posts from the helper's thread
     * update isWatchConnect on the UI thread. A post made during onCreate runs only after onCreate
     * returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_shortcut, null, false);
        // The order of these ids must match the indexes cast below, from views[0] as the back
        // image to views[8] as the Apply text. If the two orders drift apart, the binding gets the
        // wrong view or a cast fails.
        int[] ids = {R.id.img_back, R.id.switch_shortcut, R.id.chooser_layout, R.id.top_left_chooser,
                R.id.top_right_dropdown, R.id.bottom_left_dropdown, R.id.bottom_right_dropdown,
                R.id.shortcut_preview, R.id.btn_apply};
        View[] views = bindViews(root, ids);
        binding = new ShortcutBinding((LinearLayout) root, (AppCompatImageView) views[0], (SwitchMaterial) views[1],
                views[2], (MaterialAutoCompleteTextView) views[3], (MaterialAutoCompleteTextView) views[4],
                (MaterialAutoCompleteTextView) views[5], (MaterialAutoCompleteTextView) views[6],
                (GearCurveTextView) views[7], (TextView) views[8]);
        setContentView(root);

        context = this;
        gearPreferenceBilling = new GearPreferenceBilling(this);
        connectionHelper = new BillingConnectionHelper(this);

        // Label i in every dropdown is the label of app slot i, so a list position equals a slot
        // number, from 0 to APP_COUNT - 1 (0 to 9).
        GearAppShortCut appShortCut = new GearAppShortCut(this);
        String[] types = new String[APP_COUNT];
        for (int i = 0; i < APP_COUNT; i++) {
            types[i] = appShortCut.getShortCutType(i);
        }
        // The four positions are shared by the corner listeners, so each sees the others' picks.
        Ref.IntRef tl = new Ref.IntRef();
        Ref.IntRef tr = new Ref.IntRef();
        Ref.IntRef bl = new Ref.IntRef();
        Ref.IntRef br = new Ref.IntRef();
        // The defaults 0, 1, 2 and 3 give each corner a different app when nothing is stored yet.
        // sendShortcuts reads the same keys with the same defaults, so the two sets must stay in
        // step.
        tl.element = gearPreferenceBilling.getInt("TOP_LEFT", 0);
        tr.element = gearPreferenceBilling.getInt("TOP_RIGHT", 1);
        bl.element = gearPreferenceBilling.getInt("BOTTOM_LEFT", 2);
        br.element = gearPreferenceBilling.getInt("BOTTOM_RIGHT", 3);
        showChoice(binding.topLeftChooser, types, tl.element);
        showChoice(binding.topRightDropdown, types, tr.element);
        showChoice(binding.bottomLeftDropdown, types, bl.element);
        showChoice(binding.bottomRightDropdown, types, br.element);
        // The argument order differs between listener classes: the top-left one gets tr first and
        // tl third, while the others get tl first and their own holder third. Each call must
        // follow its own constructor.
        binding.topLeftChooser.setOnItemClickListener(new ShortcutPickListener(tr, this, tl, types, bl, br));
        binding.topRightDropdown.setOnItemClickListener(new TopRightItemClickListener(tl, this, tr, types, bl, br));
        binding.bottomLeftDropdown.setOnItemClickListener(new BottomLeftItemClickListener(tl, this, bl, types, tr, br));
        binding.bottomRightDropdown.setOnItemClickListener(new BottomRightItemClickListener(tl, this, br, types, tr, bl));
        // The preview starts from the same stored slots as the dropdowns. For a negative slot the
        // preview leaves that corner blank and showChoice shows Choose App.
        binding.shortcutPreview.setTL(tl.element);
        binding.shortcutPreview.setTR(tr.element);
        binding.shortcutPreview.setBL(bl.element);
        binding.shortcutPreview.setBR(br.element);

        boolean on = gearPreferenceBilling.getBoolean("toggle_button_status", false);
        binding.switchShortcut.setChecked(on);
        // Only the starting visibility is set here; later switch changes go to
        // ShortcutToggleListener.
        binding.chooserLayout.setVisibility(on ? View.GONE : View.VISIBLE);
        binding.shortcutPreview.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.switchShortcut.setOnCheckedChangeListener(new ShortcutToggleListener(this));
        binding.btnApply.setOnClickListener(new ShortcutClickListener2(this));
        binding.imgBack.setOnClickListener(v -> finish());
        // Learns early whether a watch is connected; Apply checks again.
        handler.post(new ConnectionStarter(this));
    }

    /**
     * Gives the dropdown every label and shows the current pick, with false so that setting the
     * text does not filter the list. Any position outside 0 to length - 1, for example -1, shows
     * the Choose App placeholder instead.
     */
    private void showChoice(MaterialAutoCompleteTextView chooser, String[] types, int position) {
        chooser.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, types));
        chooser.setText(position >= 0 && position < types.length ? types[position] : "Choose App", false);
    }

    /**
     * Runs shortly after Apply connected: with a watch, stores the switch and sends the four corners
     * with it to the watch; without one, says so.
     */
    public void sendShortcuts() {
        // Reflects only the last answer that ConnectionCallback posted. Until the first answer
        // arrives it is false, and nothing is stored or sent.
        if (!isWatchConnect) {
            ToastUtil.show(this, "Watch Not Connected");
            return;
        }
        // The switch state is saved only on this connected path, so toggling without a successful
        // Apply leaves toggle_button_status unchanged.
        boolean on = binding.switchShortcut.isChecked();
        gearPreferenceBilling.putBoolean("toggle_button_status", on);
        // Example: switch on with stored corners 4, 1, 2 and 7 gives toggleShort_true_4_1_2_7,
        // because Java concatenates the boolean as true or false.
        String message = "toggleShort_" + on
                + "_" + gearPreferenceBilling.getInt("TOP_LEFT", 0)
                + "_" + gearPreferenceBilling.getInt("TOP_RIGHT", 1)
                + "_" + gearPreferenceBilling.getInt("BOTTOM_LEFT", 2)
                + "_" + gearPreferenceBilling.getInt("BOTTOM_RIGHT", 3);
        // The client is built here but connected on a worker thread, because blockingConnect and
        // await block and blockingConnect must not be called on the main thread.
        GoogleApiClient client = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        new Thread(() -> {
            client.blockingConnect();
            List<Node> nodes = Wearable.NodeApi.getConnectedNodes(client).await().getNodes();
            // Sends to each connected node, one blocking send at a time; with no connected nodes
            // the loop sends nothing.
            for (Node node : nodes) {
                Wearable.MessageApi.sendMessage(client, node.getId(), "/message_path",
                        message.getBytes(StandardCharsets.UTF_8)).await();
            }
            client.disconnect();
        }).start();
        // These lines run as soon as the thread starts, before any send completes, so the toast
        // means sending has begun.
        hasChanges = false;
        ToastUtil.show(this, "Shortcuts sent to watch");
    }
}
