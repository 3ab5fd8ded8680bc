package com.Video.Status;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.status.gallery.AppConfig;
import statusapi.StatusApiServer;

/**
 * The start command (see README): serves stubs/media with the stand-in server, starts the launcher
 * activity under Robolectric and prints what the home screen holds. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        StatusApiServer server = new StatusApiServer(new File("stubs/media"), 0);
        AppConfig.apiUrl = server.apiUrl();
        AppConfig.bucketUrl = server.bucketUrl();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestBase.waitFor(() -> activity.mainRecycler.getChildCount() > 0 && activity.subRecycler.getChildCount() > 0);
        System.out.println("Home screen, served from " + server.baseUrl() + ":");
        for (int i = 0; i < activity.mainRecycler.getAdapter().getItemCount(); i++) {
            System.out.println("  row item " + i + ": " + MainActivityTest.title(activity.mainRecycler, i));
        }
        System.out.println("  grid cells: " + activity.subRecycler.getAdapter().getItemCount());
        server.stop();
    }
}
