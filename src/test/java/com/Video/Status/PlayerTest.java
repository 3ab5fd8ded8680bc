/*
 * Drives the path from the home grid through SubActivity to VideoPlayActivity and its VideoAdapter
 * pages, against the local server's "love" and "sad" categories. openCategory and openPlayer build
 * each next activity from the intent the previous one recorded, then wait for its list to lay out.
 * The tests check the reversed video order and its clearing on leaving, and playback with touch
 * toggling on a prepared MediaPlayer. They also check that the page survives a restart, that
 * downloads obey the permission and card rules, and that both sharing buttons work. Each test
 * starts with external storage mounted.
 */
package com.Video.Status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.status.gallery.AppConfig;
import app.status.gallery.SubCategoryAdapter;
import app.status.gallery.VideoAdapter;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTestBase {

    /** The host scans nothing; this scanner completes each scan of a file at once. */
    @Implements(MediaScannerConnection.class)
    public static class CompletingMediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Only the first path is reported, which matches the single file VideoFileTask scans;
            // the callback runs before scanFile returns.
            callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }

    /**
     * Position 0 of "love" is v3.mp4 because the category lists videos last to first, and the
     * folder matches the one VideoFileTask writes to.
     */
    public File saved;
    public ActivityController<VideoPlayActivity> playerController;

    @Before
    public void mountCard() {
        // Each test starts mounted; the download test unmounts storage to reach the missing-card
        // toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        saved = new File(Environment.getExternalStorageDirectory(), "Video Status/v3.mp4");
    }

    public SubActivity openCategory(View cell, MainActivity main) throws InterruptedException {
        cell.performClick();
        // The click only records an intent; the SubActivity is then built from it, and the wait
        // lasts until each of its video items has a row.
        final SubActivity sub = Robolectric.buildActivity(SubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> sub.recyclerView.getChildCount() == sub.videoItems.size());
        return sub;
    }

    /** Opens "love" from the grid, taps its thumbnail at position and returns that page. */
    public VideoAdapter.VideoViewHolder openPlayer(int position) throws InterruptedException {
        MainActivity main = start();
        SubActivity sub = openCategory(main.subRecycler.findViewHolderForAdapterPosition(0).itemView, main);
        ((SubCategoryAdapter.SubCategoryViewHolder) sub.recyclerView.findViewHolderForAdapterPosition(position)).image.performClick();
        // The controller is kept so returningToThePlayerKeepsThePageSwipedTo can drive the
        // lifecycle.
        playerController = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(sub).getNextStartedActivity()).setup();
        VideoPlayActivity player = playerController.get();
        assertEquals(position, player.viewPager.getCurrentItem());
        // The pager's first child is the RecyclerView holding its pages, whose holders are
        // VideoAdapter's.
        final RecyclerView pages = (RecyclerView) player.viewPager.getChildAt(0);
        waitFor(() -> pages.findViewHolderForAdapterPosition(position) != null);
        return (VideoAdapter.VideoViewHolder) pages.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void gridAndRowOpenTheCategoryLastToFirstAndLeavingClearsTheVideoList() throws Exception {
        MainActivity main = start();
        SubActivity sub = openCategory(main.subRecycler.findViewHolderForAdapterPosition(0).itemView, main);
        assertEquals("love", sub.toolbar.getTitle().toString());
        String bucket = server.bucketUrl() + "love/";
        // The list is filled last to first: with three videos the order is v3, v2, v1.
        assertEquals(Arrays.asList(bucket + "v3.mp4", bucket + "v2.mp4", bucket + "v1.mp4"), AppConfig.videoList);
        // The first thumbnail is t3.png with the query avoidTheCaches=2 appended.
        assertEquals(bucket + "t3.png?avoidTheCaches=2", ((SubCategoryAdapter) sub.recyclerView.getAdapter()).thumbs.get(0).url);
        waitFor(() -> server.served.containsAll(Arrays.asList("love/t1.png", "love/t2.png", "love/t3.png")));
        // Each ImageButton in the toolbar is clicked; leaving this way must finish the activity
        // and empty AppConfig.videoList.
        for (int i = 0; i < sub.toolbar.getChildCount(); i++) {
            if (sub.toolbar.getChildAt(i) instanceof ImageButton) {
                sub.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(sub.isFinishing());
        assertTrue(AppConfig.videoList.isEmpty());

        // The row's second item opens "sad", and leaving by back must clear the list as well.
        sub = openCategory(main.mainRecycler.findViewHolderForAdapterPosition(1).itemView, main);
        assertEquals("sad", sub.toolbar.getTitle().toString());
        assertEquals(Arrays.asList(server.bucketUrl() + "sad/v2.mp4", server.bucketUrl() + "sad/v1.mp4"), AppConfig.videoList);
        sub.onBackPressed();
        assertTrue(sub.isFinishing());
        assertTrue(AppConfig.videoList.isEmpty());
    }

    @Test
    public void playerStartsThePreparedVideoFillingTheViewAndTouchesPauseAndResume() throws Exception {
        VideoAdapter.VideoViewHolder page = openPlayer(1);
        ShadowVideoView video = shadowOf(page.videoView);
        Uri uri = Uri.parse(server.bucketUrl() + "love/v2.mp4");
        assertEquals(uri.toString(), video.getVideoURIString());
        Context context = RuntimeEnvironment.getApplication();
        // MediaInfo gives a 1000 ms duration and no preparation delay, so prepare() succeeds at
        // once under the shadow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(context, uri);
        mediaPlayer.prepare();
        // The video is made twice as wide as the view and as tall. A width of 2w over w gives the
        // expected scaleX of 2 once the prepared listener fills the view.
        ReflectionHelpers.setField(shadowOf(mediaPlayer), "videoWidth", page.videoView.getWidth() * 2);
        ReflectionHelpers.setField(shadowOf(mediaPlayer), "videoHeight", page.videoView.getHeight());
        // The listener is called directly with this player; that call starts playback and hides
        // the loading bar.
        video.getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(View.GONE, page.loadingBar.getVisibility());
        assertEquals(2f, page.videoView.getScaleX(), 0.01f);

        // One touch pauses and shows the play button; a second resumes and hides it again.
        page.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, page.playButton.getVisibility());
        page.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, page.playButton.getVisibility());

        // Pausing first shows that the completion listener itself starts playback again.
        mediaPlayer.pause();
        video.getOnCompletionListener().onCompletion(mediaPlayer);
        assertTrue(mediaPlayer.isPlaying());
    }

    @Test
    public void returningToThePlayerKeepsThePageSwipedTo() throws Exception {
        openPlayer(1);
        VideoPlayActivity player = playerController.get();
        player.viewPager.setCurrentItem(2, false);
        // Stopping and restarting must not reset the pager to the page the launch intent asked
        // for.
        playerController.pause().stop().restart().resume();
        assertEquals(2, player.viewPager.getCurrentItem());
    }

    @Test
    public void downloadAsksForStorageThenNeedsACardThenSavesTheServersBytes() throws Exception {
        VideoAdapter.VideoViewHolder page = openPlayer(0);
        page.downloadButton.performClick();
        // Without the permission, the click only asks for it.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(((VideoPlayActivity) page.itemView.getContext())).getLastRequestedPermission().requestedPermissions[0]);
        // Three seconds of main-looper time pass so that any posted download would have run; no
        // file may appear.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(saved.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted but the card removed, the click must stop at the toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        page.downloadButton.performClick();
        waitFor(() -> "SD Card not found".equals(ShadowToast.getTextOfLatestToast()));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        page.downloadButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Video saved"));
        // The saved bytes are exactly those the server wrote for love/v3.mp4.
        assertEquals("video 3 of love", Files.readString(saved.toPath()));
    }

    /**
     * Runs the checks both buttons share. The chooser must wrap an ACTION_SEND whose title is
     * v3.mp4 and whose stream is the saved file's Uri, and the file must hold the server's bytes.
     * The caller then checks the target package.
     */
    public Intent sharedVideo(View button) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.performClick();
        final VideoPlayActivity player = (VideoPlayActivity) button.getContext();
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("v3.mp4", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("video 3 of love", Files.readString(saved.toPath()));
        return send;
    }

    @Test
    @Config(shadows = CompletingMediaScanner.class)
    public void whatsAppSavesTheVideoAndHandsItToWhatsApp() throws Exception {
        // The whatsAppButton's send intent is limited to the com.whatsapp package.
        assertEquals("com.whatsapp", sharedVideo(openPlayer(0).whatsAppButton).getPackage());
    }

    @Test
    @Config(shadows = CompletingMediaScanner.class)
    public void shareSavesTheVideoAndOpensTheChooser() throws Exception {
        // The share button leaves the package unset, so any app may take the intent.
        assertEquals(null, sharedVideo(openPlayer(0).shareButton).getPackage());
    }
}
