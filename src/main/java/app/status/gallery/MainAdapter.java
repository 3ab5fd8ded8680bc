/*
 * Binds a list of VideoItem entries to rows. Each row's text is the item name, and a tap hands the
 * item to OpenVideoClickListener, which opens SubActivity with the item's folder and name arrays.
 */
package app.status.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Video.Status.R;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor; getItemCount and binding both read it, so it must
     * not be null.
     */
    public List<VideoItem> items;
    public Context context;

    public class MainViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public MainViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.main_img);
            title = itemView.findViewById(R.id.main_text);
        }
    }

    public MainAdapter(Context context,List<VideoItem> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_design,parent,false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainViewHolder mainViewHolder = (MainViewHolder) holder;
        VideoItem item = items.get(position);
        mainViewHolder.title.setText(item.name);
        // String.valueOf gives the array's JSON text, or "null" when the item has none.
        Log.d("thumbthumbthumb", String.valueOf(item.thumbNames));
        // Replacing the listener on every bind keeps a recycled row tied to the item now at this
        // position.
        mainViewHolder.itemView.setOnClickListener(new OpenVideoClickListener(this, item));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
