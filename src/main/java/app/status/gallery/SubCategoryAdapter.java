/*
 * Shows a grid of Thumbnail images, each loaded by Glide from its url. Tapping an image starts
 * VideoClickListener with the cell's position, which opens VideoPlayActivity with that index. The
 * count is the size of the list given to the constructor, which is held by reference.
 */
package app.status.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.Video.Status.R;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * Replaced by the constructor's list; each index here is the position later passed to
     * VideoPlayActivity.
     */
    public ArrayList<Thumbnail> thumbs = new ArrayList<>();

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public View view;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.sub_image);
        }

        @Override
        public void onClick(View v) {
            view = v;
        }
    }

    public SubCategoryAdapter(Context context, ArrayList<Thumbnail> thumbs) {
        this.context = context;
        this.thumbs = thumbs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sub_cat_design, parent, false);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SubCategoryViewHolder holders = (SubCategoryViewHolder) holder;

        Thumbnail item = thumbs.get(position);
        Glide.with(context).load(item.url).into(holders.image);

        // The listener goes on the image, not the whole cell, and captures position at bind time,
        // so the index sent matches the entry loaded just above.
        holders.image.setOnClickListener(new VideoClickListener(this, position));


    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }
}
