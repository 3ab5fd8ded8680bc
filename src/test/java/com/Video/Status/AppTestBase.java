package com.Video.Status;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import app.status.gallery.AppConfig;
import statusapi.StatusApiServer;

/**
 * Starts the stand-in API server on a temporary media folder holding two categories, "love" (three
 * videos) and "sad" (two), points the app at it, and puts the app's shared state back afterwards.
 */
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    public StatusApiServer server;
    public File media;

    @Before
    public void startServer() throws IOException {
        media = temp.newFolder("media");
        category("love", 3);
        category("sad", 2);
        settings("1", "1.0");
        server = new StatusApiServer(media, 0);
        AppConfig.apiUrl = server.apiUrl();
        AppConfig.bucketUrl = server.bucketUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        Glide.tearDown();
        AppConfig.bucketUrl = "https://media-host.example/full-screen-video/";
        AppConfig.videoList.clear();
        AppConfig.thumbList.clear();
        AppConfig.categoryArray = new JSONArray();
    }

    /** Starts the home screen and waits for both lists. */
    public MainActivity start() throws InterruptedException {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.mainRecycler.getChildCount() == 2 && activity.subRecycler.getChildCount() == 2);
        return activity;
    }

    /** A category folder with videos v1.mp4... holding "video N of NAME", and thumbnails t1.png.... */
    public void category(String name, int videos) throws IOException {
        File folder = new File(media, name);
        folder.mkdirs();
        for (int i = 1; i <= videos; i++) {
            Files.writeString(new File(folder, "v" + i + ".mp4").toPath(), "video " + i + " of " + name);
            Files.copy(new File("src/main/res/drawable/logo.png").toPath(), new File(folder, "t" + i + ".png").toPath());
        }
    }

    public void settings(String flag, String version) throws IOException {
        Files.writeString(new File(media, "app.properties").toPath(), "flag=" + flag + "\nversion=" + version + "\n");
    }

    /** Runs the main looper and lets background work go on until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
