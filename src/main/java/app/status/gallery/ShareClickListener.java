/*
 * Follows the same flow as the save button but ends in ShareTask. Playback pauses, and with
 * storage permission the cell's URL goes into the adapter's shared videoUrl, showInterstitialAd
 * runs, and after 400 ms ShareTask starts on that URL. Otherwise permission is requested with code
 * 123.
 */
package app.status.gallery;

import android.os.Handler;
import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final int position;
    public final VideoAdapter player;
    public final VideoAdapter.VideoViewHolder views;

    public ShareClickListener(VideoAdapter player, VideoAdapter.VideoViewHolder views, int position) {
        this.player = player;
        this.views = views;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        views.videoView.pause();
        if (player.hasPermission(player.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            player.videoUrl = "" + player.videoPaths.get(position);
            VideoAdapter.showInterstitialAd();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The URL is read from the shared field when the delay ends, not at the tap.
                    player.new ShareTask(null).execute(player.videoUrl);
                }
            }, 400);
        } else {
            player.requestPermission(player.activity, "android.permission.WRITE_EXTERNAL_STORAGE", 123);
        }
    }
}
