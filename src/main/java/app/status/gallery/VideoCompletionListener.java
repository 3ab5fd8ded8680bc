/*
 * When a video ends, restarts the same media player on the music stream, so playback loops, and
 * hides the cell's loading bar.
 */
package app.status.gallery;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoAdapter.VideoViewHolder views;

    public VideoCompletionListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder views) {
        this.views = views;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        views.videoView.requestFocus();
        // The stream type is set again before start, matching what the prepared listener sets.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.start();
        views.loadingBar.setVisibility(View.GONE);
    }
}
