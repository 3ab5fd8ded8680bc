/*
 * Pages full-screen through the video URLs that SubActivity left in AppConfig.videoList. onCreate
 * builds the pager and its adapter, and onStart moves to the page given by the "videoposition"
 * extra.
 */
package com.Video.Status;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.status.gallery.AppConfig;
import app.status.gallery.VideoAdapter;
import app.status.gallery.VideoPageItem;
import d.g.b.b.a.e_2;
import d.g.b.b.a.j;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends AppCompatActivity {

    /**
     * Static, so it outlives any single activity. It is cleared at each onCreate and refilled with
     * one empty VideoPageItem per URL; for example, 8 URLs give 8 items.
     */
    public static List<VideoPageItem> mediaItems = new ArrayList<>();
    public ViewPager2 viewPager;
    public int startPosition;
    public VideoAdapter pagerAdapter;
    public static j interstitialAd;
    public static e_2 adRequest;

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        //Interstitial Ad
        interstitialAd = new j(VideoPlayActivity.this);
        interstitialAd.c(getApplicationContext().getString(R.string.admob_interstitial_id));
        adRequest = new e_2.a_2().a();
        interstitialAd.a(adRequest);


        if(getSupportActionBar() !=null)
        {
            getSupportActionBar().hide();
        }

        mediaItems.clear();
        viewPager = findViewById(R.id.video_viewpager);
        // Read here only for the log; the pager jump reads the extra again in onStart.
        startPosition = getIntent().getIntExtra("videoposition", 0);
        Log.d("positionposition", String.valueOf(startPosition));

        for (int i = 0; i < AppConfig.videoList.size(); i++)
        {
            VideoPageItem mediaItem  = new VideoPageItem();
            Log.d("IMAGELISTIMAGELISTIMAGELIST",AppConfig.videoList.toString());
            mediaItems.add(mediaItem);
        }
        // The adapter is given the shared list itself, so the page count follows videoList as it
        // stands at this point.
        pagerAdapter = new VideoAdapter(this, AppConfig.videoList);


        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs after onCreate has set the adapter, so the jump has pages to land on. The
        // index must lie within videoList. The extra is used once, so a later start keeps the
        // page the user swiped to.
        int newPosition = getIntent().getIntExtra("videoposition", viewPager.getCurrentItem());
        getIntent().removeExtra("videoposition");
        viewPager.setCurrentItem(newPosition);

    }
}
