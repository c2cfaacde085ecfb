/*
 * Wraps the private SharedPreferences file gear_preference_billing. Getters read it with a default
 * the caller gives, and every write goes through the one editor made in the constructor and is
 * applied straight away.
 */
package billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The phone side's settings: the chosen mode and face, the shortcut corners, the watch update flag
 * and the purchase. The purchased flag is only set by the purchase code.
 */
public final class GearPreferenceBilling {
    public static final String PREFS_NAME = "gear_preference_billing";

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public GearPreferenceBilling(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    /**
     * False until setPurchased(true) has stored the purchased key.
     */
    public final boolean isPremium() {
        return this.prefs.getBoolean("purchased", false);
    }

    public final void setPurchased(boolean purchased) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        this.editor.putBoolean("purchased", purchased).apply();
    }

    public final void setPurchaseState(int state) {
        this.editor.putInt("purchase_state", state).apply();
    }

    public final String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    /**
     * Stores ints only; booleans go through putBoolean.
     */
    public final void save(String key, int value) {
        this.editor.putInt(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value).apply();
    }
}
