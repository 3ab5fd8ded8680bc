/*
 * Opens SubActivity for the tapped category, passing its video names, thumbnail names and folder
 * as strings, and sets AppConfig.selectedTitle before the start.
 */
package app.status.gallery;

import android.content.Intent;
import android.view.View;

import com.Video.Status.SubActivity;

public class CategoryClickListener implements View.OnClickListener {
    public final ImagesAdapter adapter;
    public final VideoCategory item;

    public CategoryClickListener(ImagesAdapter adapter, VideoCategory item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SubActivity.class);
        // String.valueOf on a JSONArray gives its JSON text, so the receiver must parse it back; a
        // null array arrives as "null".
        intent.putExtra("video", String.valueOf(item.videoNames));
        intent.putExtra("thumb", String.valueOf(item.thumbNames));
        intent.putExtra("folder", String.valueOf(item.folder));
        AppConfig.selectedTitle = item.name;
        adapter.context.startActivity(intent);
    }
}
