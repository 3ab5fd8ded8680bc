package com.Video.Status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.status.gallery.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    public MainActivity start() throws InterruptedException {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.mainRecycler.getChildCount() == 2 && activity.subRecycler.getChildCount() == 2);
        return activity;
    }

    @Test
    public void startShowsToolbarListsAndButtonsWithTheActionBarHidden() throws Exception {
        MainActivity activity = start();
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull(activity.findViewById(R.id.img_share));
        assertNotNull(activity.findViewById(R.id.img_rate));
        assertNotNull(activity.findViewById(R.id.adView));
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void catalogueFillsTheRowWithTitlesAndTheGridWithSecondThumbnails() throws Exception {
        MainActivity activity = start();
        assertEquals("love", title(activity.mainRecycler, 0));
        assertEquals("sad", title(activity.mainRecycler, 1));
        assertEquals(server.bucketUrl(), AppConfig.bucketUrl);
        waitFor(() -> server.served.contains("love/t2.png") && server.served.contains("sad/t2.png"));
        assertFalse(server.served.contains("love/t1.png"));
    }

    public static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.main_text)).getText().toString();
    }
}
