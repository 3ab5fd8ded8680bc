/*
 * Opens VideoPlayActivity with the tapped cell's index in the "videoposition" extra. No new-task
 * flag is added, so adapter.context must be an Activity.
 */
package app.status.gallery;

import android.content.Intent;
import android.view.View;

import com.Video.Status.VideoPlayActivity;

public class VideoClickListener implements View.OnClickListener {
    public final int position;
    public final SubCategoryAdapter adapter;

    public VideoClickListener(SubCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, VideoPlayActivity.class);
        // The index is the bind-time position in the sub-category list.
        intent.putExtra("videoposition", position);
        adapter.context.startActivity(intent);
    }
}
