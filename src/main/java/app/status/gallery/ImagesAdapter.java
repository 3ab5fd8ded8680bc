/*
 * Fills a grid of categories. Each cell shows the category's second thumbnail, loaded by Glide
 * from AppConfig.bucketUrl plus the folder, and a tap hands the category to CategoryClickListener,
 * which opens SubActivity. The item count is the size of the list given to the constructor.
 */
package app.status.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.Video.Status.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * The constructor replaces this empty list with the caller's list itself, so changes the
     * caller makes appear after the usual notify calls.
     */
    public List<VideoCategory> categories = new ArrayList<>();

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sub_image);

        }
    }

    public ImagesAdapter(Context context, List<VideoCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.maiinn_design, parent, false);
        return new ImageViewHolder(view);
    }


    @SuppressLint({"LongLogTag"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder holders = (ImageViewHolder) holder;

        VideoCategory item = categories.get(position);
        try {
            // JSONArray.get(1) throws JSONException when the array has fewer than two entries; the
            // log is then skipped and the next block handles the same case.
            Log.d("getImagesgetImagesgetImages", AppConfig.bucketUrl + item.folder + "/" + item.thumbNames.get(1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // loads the category's second thumbnail from the bucket into the cell
            // Example: bucket ".../video/", folder "love", thumb "b.jpg" gives
            // ".../video/love/b.jpg".
            String url = AppConfig.bucketUrl + item.folder + "/" + categories.get(position).thumbNames.get(1);
            Glide.with(context).load(url).into(holders.image);
        } catch (JSONException e) {
            // Without a second thumbnail the recycled cell is cleared.
            Glide.with(context).clear(holders.image);
            e.printStackTrace();
        }
        // A new listener is set on each bind, so a recycled cell always opens the category now
        // shown in it.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
