/*
 * Shows one folder's videos as a two-column thumbnail grid. onCreate reads the folder name and the
 * video and thumb name arrays, which arrive as JSON strings in the intent. It builds bucket URLs
 * from AppConfig.bucketUrl and appends them to the shared AppConfig.videoList and thumbList;
 * VideoPlayActivity later pages through videoList. Leaving by back or the toolbar arrow clears
 * videoList, so the next folder starts from an empty list.
 */
package com.Video.Status;

import a.a.a.a.l;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import app.status.gallery.AppConfig;
import app.status.gallery.SubCategoryAdapter;
import app.status.gallery.Thumbnail;
import d.g.b.b.a.e_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SubActivity extends AppCompatActivity {

    /**
     * JSON array text from the "video" and "thumb" extras; entries in both arrays are read by the
     * same index.
     */
    public String videoNamesJson, thumbNamesJson;
    public JSONArray videoArray = new JSONArray();
    public JSONArray thumbArray = new JSONArray();
    /**
     * Grid items in display order, which is the reverse of the input arrays.
     */
    public ArrayList<Thumbnail> videoItems = new ArrayList<>();
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public AdView adView;
    public String folderName;

    /**
     * Clears the shared list after the default back handling, so repeated visits do not keep
     * appending to it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppConfig.videoList.clear();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

        recyclerView = findViewById(R.id.sub_recycler);
        if(getSupportActionBar() !=null)
        {
            getSupportActionBar().hide();
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setTitle(AppConfig.selectedTitle);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The arrow does the same as back: it finishes the activity and clears the shared video
        // list.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppConfig.videoList.clear();
            }
        });

        //Admob
        l.k0(SubActivity.this, getString(R.string.admob_app_id));
        adView = findViewById(R.id.adView);
        e_2 adRequest = new e_2.a_2().a();
        adView.a(adRequest);

        Intent intent = getIntent();
        videoNamesJson = intent.getStringExtra("video");
        thumbNamesJson = intent.getStringExtra("thumb");
        folderName = intent.getStringExtra("folder");
        // When offline, nothing is loaded; the grid stays empty and there is no retry.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected)
        {
            // Compares the shared categoryArray's string form with "[]". The first branch stores
            // this folder's video array there, so later visits take the else branch. Both branches
            // build the same items and URLs.
            if (AppConfig.categoryArray.toString().equals("[]"))
            {
                try {
                    videoArray = new JSONArray(videoNamesJson);
                    thumbArray = new JSONArray(thumbNamesJson);

                    // Walks from the last index down. For example, names [a,b,c] give grid order
                    // c,b,a and videoList order c,b,a, so a grid position matches its videoList
                    // index as long as the list started empty.
                    for (int j = videoArray.length() - 1; j >= 0; j--)
                    {
                        String videoName = videoArray.getString(j);

                        String thumbName = thumbArray.getString(j);
                        AppConfig.categoryArray = videoArray;
                        //Create instance of object Thumbnail
                        String thumbnailUrl = AppConfig.bucketUrl + folderName +"/"+thumbName+ "?avoidTheCaches=" + j;
                        Log.d("aaaaaaaaaaaaa",String.valueOf(AppConfig.bucketUrl + folderName +"/"+thumbName+ "?avoidTheCaches=" + j));

                        AppConfig.videoList.add(AppConfig.bucketUrl + folderName +"/"+videoName);
                        AppConfig.thumbList.add(AppConfig.bucketUrl + folderName +"/"+thumbName);
                        Thumbnail thumbnail = new Thumbnail(videoName, thumbnailUrl);
                        videoItems.add(thumbnail); //Add to ArrayList

                    }
                    //Set up Grid View
                    setupGrid();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("API CALLING ", "API CALLING");

            }

            else
            {
                Log.d("Locaaaaaaaaalllllll", String.valueOf(AppConfig.categoryArray));


                try {
                    videoArray = new JSONArray(videoNamesJson);
                    thumbArray = new JSONArray(thumbNamesJson);

                    for (int j = videoArray.length() - 1; j >= 0; j--)
                    {
                        String videoName = videoArray.getString(j);

                        String thumbName = thumbArray.getString(j);
                        //Create instance of object Thumbnail

                        String thumbnailUrl = AppConfig.bucketUrl + folderName +"/"+thumbName+ "?avoidTheCaches=" + j;
                        Log.d("iiiiiiiiiiiaaaaaaaaaaajjjjjjjjj",String.valueOf(AppConfig.bucketUrl + folderName +"/"+thumbName+ "?avoidTheCaches=" + j));

                        AppConfig.videoList.add(AppConfig.bucketUrl + folderName +"/"+videoName);
                        AppConfig.thumbList.add(AppConfig.bucketUrl + folderName +"/"+thumbName);
                        Thumbnail thumbnail = new Thumbnail(videoName, thumbnailUrl);
                        videoItems.add(thumbnail); //Add to ArrayList

                    }
                    //Set up Grid View
                    setupGrid();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Called after the loop. It attaches a new adapter over videoItems, replacing any earlier one.
     */
    public final void setupGrid() {

        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(this, videoItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SubActivity.this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(subCategoryAdapter);

    }

}
