/*
 * Once a video is ready, starts it on the music stream, hides the loading bar and both play
 * controls, and scales the view so the picture fills it.
 */
package app.status.gallery;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoAdapter.VideoViewHolder views;

    public VideoPreparedListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder views) {
        this.views = views;
    }

    @SuppressLint({"LongLogTag"})
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        views.loadingBar.setVisibility(View.GONE);
        views.playButton.setVisibility(View.GONE);
        views.pauseButton.setVisibility(View.GONE);
        mp.start();
        // stretch the view along one axis so the video fills it
        float videoProportion = (float) mp.getVideoWidth() / mp.getVideoHeight();
        float screenProportion = (float) views.videoView.getWidth() / views.videoView.getHeight();
        // For a 1080x1920 video in a 1080x2160 view, 0.5625/0.5 gives 1.125, so the width is
        // stretched by 1.125. If the ratio is below 1, the height gets the inverse, so 0.8 gives
        // 1.25.
        float scale = videoProportion / screenProportion;
        if (scale >= 1.0f) {
            views.videoView.setScaleX(scale);
        } else {
            views.videoView.setScaleY(1.0f / scale);
        }
    }
}
