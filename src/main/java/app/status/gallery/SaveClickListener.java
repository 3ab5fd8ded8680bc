/*
 * Handles the save button of a video cell by pausing playback. With storage permission it writes
 * the cell's URL into the adapter's shared videoUrl, calls showInterstitialAd and runs SaveTask on
 * videoUrl 400 ms later. Without permission it requests it with code 123.
 */
package app.status.gallery;

import android.os.Handler;
import android.view.View;

public class SaveClickListener implements View.OnClickListener {
    public final int position;
    public final VideoAdapter player;
    public final VideoAdapter.VideoViewHolder views;

    public SaveClickListener(VideoAdapter player, VideoAdapter.VideoViewHolder views, int position) {
        this.player = player;
        this.views = views;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        views.videoView.pause();
        if (player.hasPermission(player.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Concatenating with "" turns a null entry into the string "null" instead of storing
            // null.
            player.videoUrl = "" + player.videoPaths.get(position);
            VideoAdapter.showInterstitialAd();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    player.new SaveTask(null).execute(player.videoUrl);
                }
            }, 400);
        } else {
            player.requestPermission(player.activity, "android.permission.WRITE_EXTERNAL_STORAGE", 123);
        }
    }
}
