package base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

/**
 * Common base of the app's screens.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Looks up each id below root, the way a view binding does; the first missing one fails with its
     * resource name.
     */
    protected static View[] bindViews(View root, int... ids) {
        // The result keeps the order of ids, so callers index it the same way.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // The resource name is looked up only on failure and has the form
                // package:type/entry.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return views;
    }
}
