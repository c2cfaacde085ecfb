package app.gear.handlers;

import android.content.Intent;
import android.content.res.Resources;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import lornevik.animatedgearcomplication.gearmechanisumanimate.R;
import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSelectWatchBGActivity;

import util.ToastUtil;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int kind;
    public final Object target;


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GearSelectWatchBGActivity gearSelectWatchBGActivity = (GearSelectWatchBGActivity) this.target;
                int i = GearSelectWatchBGActivity.DEFAULT_INDEX;
                h5.o.i(gearSelectWatchBGActivity, "this$0");
                Resources resources = gearSelectWatchBGActivity.getResources();
                int i2 = R.string.app_name;
                String string = resources.getString(i2);
                h5.o.h(string, "resources.getString(R.string.app_name)");
                String str = ("\nLet me recommend you this awesome application\n\n" + "https://play.google.com/store/apps/details?id=") + gearSelectWatchBGActivity.getPackageName() + "\n\n";
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", string);
                    intent.putExtra("android.intent.extra.TEXT", str);
                    gearSelectWatchBGActivity.startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception e) {
                    ToastUtil.show(gearSelectWatchBGActivity, "error", "share app error : " + e);
                    return;
                }
            default:
                w7.w_2 delegate = (w7.w_2) this.target;
                TextView textView = delegate.f;
                if (textView != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = delegate.f;
                    boolean isPassword = true;
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        isPassword = false;
                    }
                    if (isPassword) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                    return;
                }
                return;
        }
    }

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
