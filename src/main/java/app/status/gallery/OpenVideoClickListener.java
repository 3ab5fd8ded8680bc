/*
 * Opens SubActivity for a main-list item, passing its video names, thumbnail names and folder as
 * JSON text and storing its name in AppConfig.selectedTitle.
 */
package app.status.gallery;

import android.content.Intent;
import android.view.View;

import com.Video.Status.SubActivity;

public class OpenVideoClickListener implements View.OnClickListener {
    public final MainAdapter adapter;
    public final VideoItem item;

    public OpenVideoClickListener(MainAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SubActivity.class);
        intent.putExtra("video", String.valueOf(item.videoNames));
        intent.putExtra("thumb", String.valueOf(item.thumbNames));
        intent.putExtra("folder", String.valueOf(item.folder));
        // The new-task flag lets startActivity work when adapter.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.selectedTitle = item.name;
        adapter.context.startActivity(intent);
    }
}
