/*
 * Reads two string lists and the selected url from the launching intent. It hands them to a
 * WatchFaceAdapter on the recycler view, together with a ResultReturner bound to this activity,
 * and the adapter handles the picks from there.
 */
package lornevik.animatedgearcomplication.gearmechanisumanimate.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.WatchFaceAdapter;
import app.gear.handlers.ResultReturner;
import base.BaseActivity;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

/**
 * Lists every face the main screen passed (url_list with its tag_list) with its thumbnail; a pick
 * returns its position to the main screen (ResultReturner).
 */
public final class GearSeeAllWatchFacesActivity extends BaseActivity {
    public ArrayList<String> urlList;
    public ArrayList<String> tagList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all);
        urlList = getIntent().getStringArrayListExtra("url_list");
        tagList = getIntent().getStringArrayListExtra("tag_list");
        // A missing extra becomes an empty list, so the adapter always gets non-null lists and
        // shows nothing instead of failing.
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        RecyclerView list = findViewById(R.id.rv_watch_faces);
        // selected_url is passed exactly as the intent holds it, so it is null when the extra is
        // absent.
        list.setAdapter(new WatchFaceAdapter(this, urlList, tagList,
                getIntent().getStringExtra("selected_url"), new ResultReturner(this)));
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }
}
