/*
 * Binds each entry of urlList to a row of item_watch_face. Glide loads the entry's thumbnail from
 * the app's assets, and the row is marked selected when the entry equals selectedUrl. The PRO tag
 * shows only for a gated tag while the user has not paid. The paid state is read from
 * GearPreferenceBilling once, when the adapter is built, and a tap passes the row's current
 * position to the ResultCallback.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import billing.GearPreferenceBilling;
import lornevik.animatedgearcomplication.gearmechanisumanimate.R;

/**
 * Lists every face of the see-all screen with its thumbnail; the selected one is marked, a gated
 * face ("new" or "premium") carries the PRO tag for an unpaid user. A tap reports its position.
 */
public final class WatchFaceAdapter extends RecyclerView.Adapter<WatchFaceAdapter.FaceHolder> {

    public interface ResultCallback {
        void onItemSelected(int position);
    }

    public final Context context;
    public final List<String> urlList;
    public final List<String> tagList;
    public final String selectedUrl;
    public final ResultCallback callback;
    private final boolean premium;

    public WatchFaceAdapter(Context context, List<String> urlList, List<String> tagList,
                            String selectedUrl, ResultCallback callback) {
        this.context = context;
        this.urlList = urlList;
        this.tagList = tagList;
        this.selectedUrl = selectedUrl;
        this.callback = callback;
        // Read only here, so a purchase made while the list is on screen changes no tag until a
        // new adapter is built.
        this.premium = new GearPreferenceBilling(context).isPremium();
    }

    @Override
    public FaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaceHolder(LayoutInflater.from(this.context).inflate(R.layout.item_watch_face, parent, false));
    }

    @Override
    public void onBindViewHolder(FaceHolder holder, int position) {
        Glide.with(this.context)
                .load("file:///android_asset/" + this.urlList.get(position) + "/thumb.webp")
                .into(holder.thumb);
        // A null selectedUrl never equals an entry, so then no row is marked.
        holder.itemView.setSelected(this.urlList.get(position).equals(this.selectedUrl));
        String tag = this.tagList.get(position);
        // Example: tag new or premium with premium false shows the tag; the same tag with premium
        // true, or any other tag, hides it. tagList needs at least as many entries as urlList,
        // because positions run over urlList.
        boolean gated = tag.equals("new") || tag.equals("premium");
        holder.tag.setVisibility(gated && !this.premium ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind time, so it
                // follows moves. It can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                callback.onItemSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.urlList.size();
    }

    public static final class FaceHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView tag;

        public FaceHolder(View itemView) {
            super(itemView);
            this.thumb = itemView.findViewById(R.id.img_thumb);
            this.tag = itemView.findViewById(R.id.txt_item_tag);
        }
    }
}
