/*
 * Handles the download button of a video cell. It pauses playback and records the cell's URL in
 * the adapter's shared downloadUrl. With storage permission it waits one second, checks the
 * storage, calls showInterstitialAd and, after another second, runs the adapter's DownloadTask on
 * that URL. Without permission it only asks for it, with request code 123.
 */
package app.status.gallery;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class DownloadClickListener implements View.OnClickListener {
    public final int position;
    public final VideoAdapter player;
    public final VideoAdapter.VideoViewHolder views;

    public DownloadClickListener(VideoAdapter player, VideoAdapter.VideoViewHolder views, int position) {
        this.player = player;
        this.views = views;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        views.videoView.pause();
        // Stored before the permission check so the delayed task uses this URL.
        player.downloadUrl = player.videoPaths.get(position);
        if (player.hasPermission(player.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        // A path of "1" takes the image branch, which only logs; every other path
                        // is treated as a video.
                        if (player.videoPaths.get(position).equals("1")) {
                            Log.e("For image DOwnloadddddd", "For image downloadddd");
                        } else {
                            Log.e("For Video DOwnloadddddd", "For Video downloadddd");
                            // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state
                            // shows a toast and no download starts.
                            if (Environment.getExternalStorageState().equals("mounted")) {
                                VideoAdapter.showInterstitialAd();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        // The task reads downloadUrl when it runs, two seconds
                                        // after the click, so it gets whatever value the field
                                        // holds at that moment.
                                        player.new DownloadTask(null).execute(player.downloadUrl);
                                    }
                                }, 1000);
                            } else {
                                Toast.makeText(player.context, "SD Card not found", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any failure hides the shared progress bar.
                        player.progressBar.setVisibility(View.INVISIBLE);
                        e.printStackTrace();
                    }
                }
            }, 1000);
            return;
        }
        Log.e("not have permission", "poprewogkfmgbfb");
        player.requestPermission(player.activity, "android.permission.WRITE_EXTERNAL_STORAGE", 123);
    }
}
