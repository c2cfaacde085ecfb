/*
 * A static screen with no state of its own: onCreate sets the layout and makes the back image call
 * finish(), which closes this activity and returns to the screen below it on the back stack.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import android.os.Bundle;

import base.BaseActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

/**
 * Shows the privacy policy text (activity_privacy_policy); back closes it.
 */
public final class GearPrivacyPolicyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }
}
