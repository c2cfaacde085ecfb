package lornevik.animatedgearcomplication.gearmechanisumanimate.testing;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host fix for tests: Robolectric's AssetManager.list(path) returns every file below path with its
 * sub-path ("13/thumb.webp"), where Android returns the entries directly in path ("13"). This keeps
 * Robolectric's listing and reduces it to those direct entries.
 */
@Implements(AssetManager.class)
public class AssetListShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager10.nativeList(ptr, path);
        // A null listing passes through unchanged.
        if (all == null) {
            return null;
        }
        // Keeps first-seen order and drops repeats: "13/thumb.webp" and "13/a.png" both give "13",
        // once.
        LinkedHashSet<String> direct = new LinkedHashSet<>();
        for (String name : all) {
            int slash = name.indexOf('/');
            direct.add(slash < 0 ? name : name.substring(0, slash));
        }
        return direct.toArray(new String[0]);
    }
}
