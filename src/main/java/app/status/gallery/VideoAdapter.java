/*
 * Shows each URL in videoPaths as a full-page video and wires each page's controls to listener
 * objects that receive this adapter and the holder, so they share isPaused, pausedPosition and
 * progressBar through it. onBindViewHolder sets the URL and replaces every listener on each bind,
 * because holders are recycled across positions. Saving runs through VideoFileTask: it shows the
 * progress bar, copies the URL into the "Video Status" folder on external storage, hides the bar
 * and asks the media scanner to index the file. Each subclass chooses, through saved, what happens
 * next.
 */
package app.status.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Video.Status.R;
import com.Video.Status.VideoPlayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Player pages, one full-size video per URL, each with Download, WhatsApp and Share buttons.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * The same object as activity; inflation uses it, and so does any task built with a null
     * context.
     */
    public Context context;
    public Activity activity;
    /**
     * getItemCount reads this list on each call, so the page count follows it.
     */
    public List<String> videoPaths;
    public String downloadUrl;
    public String videoUrl;
    /** The player screen's progress bar, shown while a task downloads. */
    public ProgressBar progressBar;
    /** True while a touch has paused the video. */
    public boolean isPaused;
    /** Where a paused video resumes, in milliseconds. */
    public int pausedPosition;

    /**
     * Finds the page's views once per inflated layout; each id must exist in R.layout.video_page,
     * or its field stays null.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoView videoView;
        public ImageView playButton;
        public ImageView pauseButton;
        public ProgressBar loadingBar;
        public Button downloadButton;
        public Button whatsAppButton;
        public Button shareButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            playButton = itemView.findViewById(R.id.play_button);
            pauseButton = itemView.findViewById(R.id.pause_button);
            loadingBar = itemView.findViewById(R.id.loading_bar);
            downloadButton = itemView.findViewById(R.id.download_button);
            whatsAppButton = itemView.findViewById(R.id.whatsapp_button);
            shareButton = itemView.findViewById(R.id.share_button);
        }
    }

    /**
     * progressBar is looked up in the activity's own layout, not in a page, so the activity must
     * already hold R.id.progress_bar when the adapter is built.
     */
    public VideoAdapter(Activity activity, List<String> videoPaths) {
        this.activity = activity;
        this.context = activity;
        this.videoPaths = videoPaths;
        progressBar = activity.findViewById(R.id.progress_bar);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_page, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * The listeners are rebuilt here rather than in the holder because a recycled holder must act
     * on its new position; the loading bar is shown again until the video is prepared.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.loadingBar.setVisibility(View.VISIBLE);
        holder.videoView.setVideoURI(Uri.parse(videoPaths.get(position)));
        holder.videoView.setOnPreparedListener(new VideoPreparedListener(this, holder));
        holder.videoView.setOnCompletionListener(new VideoCompletionListener(this, holder));
        holder.videoView.setOnTouchListener(new PlayPauseTouchListener(this, holder));
        holder.downloadButton.setOnClickListener(new DownloadClickListener(this, holder, position));
        holder.whatsAppButton.setOnClickListener(new SaveClickListener(this, holder, position));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return videoPaths.size();
    }

    /**
     * Anything but PERMISSION_GRANTED, such as a denial, counts as false.
     */
    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer comes back through the activity's onRequestPermissionsResult with this
     * requestCode.
     */
    public void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void showInterstitialAd() {
        VideoPlayActivity.interstitialAd.show();
    }

    /**
     * Downloads the URL into the app's folder in public storage under the URL's file name, showing
     * the progress bar meanwhile, then hands the file on.
     */
    public abstract class VideoFileTask extends AsyncTask<String, Void, File> {
        public final Context context;

        public VideoFileTask(Context context) {
            // A null argument falls back to the adapter's context, so toasts and the scan still
            // have one.
            this.context = context == null ? VideoAdapter.this.context : context;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected File doInBackground(String... urls) {
            // Only urls[0] is used, and the file takes the URL's last path segment. A URL ending
            // in love/v3.mp4 is saved as Video Status/v3.mp4, and a second download of it
            // overwrites the first. mkdirs does nothing when the folder already exists.
            File folder = new File(Environment.getExternalStorageDirectory(), "Video Status");
            folder.mkdirs();
            File file = new File(folder, Uri.parse(urls[0]).getLastPathSegment());
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // The try-with-resources closes both streams before the finally disconnects, so
                // the file is fully written when the connection is released.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream; only n bytes are written because any
                    // chunk, the last most often, may fill less than the 8192-byte buffer.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            progressBar.setVisibility(View.INVISIBLE);
            if (file == null) {
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
            } else {
                // saved(file) is called before the scan starts, so anything it does itself happens
                // at once, and only the listener it returns waits for the scan.
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, saved(file));
            }
        }

        /** Called with the saved file; answers who hears when its media scan completes. */
        protected abstract MediaScannerConnection.OnScanCompletedListener saved(File file);
    }

    /**
     * Reports the path straight away and returns no listener, so nothing follows the scan.
     */
    public class DownloadTask extends VideoFileTask {
        public DownloadTask(Context context) {
            super(context);
        }

        @Override
        protected MediaScannerConnection.OnScanCompletedListener saved(File file) {
            Toast.makeText(context, "Video saved to " + file.getPath(), Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * Passes only the file's name, not its path, on to the listener.
     */
    public class SaveTask extends VideoFileTask {
        public SaveTask(Context context) {
            super(context);
        }

        @Override
        protected MediaScannerConnection.OnScanCompletedListener saved(File file) {
            return new WhatsAppShareScanListener(VideoAdapter.this, file.getName());
        }
    }

    /**
     * Like SaveTask, but hands the name to ShareScanListener.
     */
    public class ShareTask extends VideoFileTask {
        public ShareTask(Context context) {
            super(context);
        }

        @Override
        protected MediaScannerConnection.OnScanCompletedListener saved(File file) {
            return new ShareScanListener(VideoAdapter.this, file.getName());
        }
    }
}
