/*
 * Each touch on a video cell flips playback through the adapter's isPaused and pausedPosition
 * fields. A pause stores the position and shows the play button; a resume seeks back, restarts
 * playback and shows the pause button for one second. Since the flag lives on the adapter, cells
 * bound to the same adapter share one paused state.
 */
package app.status.gallery;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Toggles play/pause on touch, keeping the paused state in isPaused.
 */
public class PlayPauseTouchListener implements View.OnTouchListener {
    public final VideoAdapter player;
    public final VideoAdapter.VideoViewHolder views;

    public PlayPauseTouchListener(VideoAdapter player, VideoAdapter.VideoViewHolder views) {
        this.player = player;
        this.views = views;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // each touch toggles between pausing and resuming at the stored position
        if (!player.isPaused) {
            player.pausedPosition = views.videoView.getCurrentPosition();
            views.videoView.pause();
            views.playButton.setVisibility(View.VISIBLE);
            views.pauseButton.setVisibility(View.GONE);
            player.isPaused = true;
        } else if (player.isPaused) {
            // Seeking first restores the stored spot, so a pause at 12500 ms resumes from 12500
            // ms.
            views.videoView.seekTo(player.pausedPosition);
            views.videoView.start();
            views.pauseButton.setVisibility(View.VISIBLE);
            views.playButton.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    views.pauseButton.setVisibility(View.GONE);
                }
            }, 1000);
            player.isPaused = false;
        }
        // Returning false leaves the touch unconsumed, so the view still gets its own handling of
        // the event.
        return false;
    }
}
