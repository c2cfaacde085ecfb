package app.gear.handlers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSubscribeActivity;

import java.io.IOException;
import java.util.List;

/**
 * Stateless helper implementing several callbacks; the three instances are interchangeable and
 * differ only by the field they are reached through.
 */
public final class SingletonCallbacks implements i3.h_2, v4.y_2.a_2, s9.g_2.a_2, z8.a_2.a_3 {
    public static final SingletonCallbacks targetSdkName = new SingletonCallbacks();
    public static final SingletonCallbacks cursorAdvancer = new SingletonCallbacks();
    public static final SingletonCallbacks jsonReaderAdapter = new SingletonCallbacks();

    @Override
    public final String a(Object ctx) {
        ApplicationInfo applicationInfo = ((Context) ctx).getApplicationInfo();
        // Returns an empty string when no application info is available, rather than null.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Object b(Object cursor) {
        Cursor c = (Cursor) cursor;
        // Advances the cursor once and returns whether a row exists.
        return c.moveToNext();
    }

    @Override
    public final Object c(JsonReader reader) throws IOException {
        return z8.a_2.b(reader);
    }

    @Override
    public final void d(i3.e_2 billingResult, List list) {
        int i = GearSubscribeActivity.DEFAULT_INDEX;
        h5.o.i(billingResult, "billingResult");
    }
}
