/*
 * Builds the home screen from two requests to the same "fullscreenvideo" endpoint: one fills a
 * horizontal row of VideoItem entries through MainAdapter, the other a two-column grid of
 * VideoCategory entries through ImagesAdapter. onCreate wires the views, the share and rate
 * buttons, and the loads. If a network is up, both lists load at once; otherwise a dialog is shown
 * and a runnable polls every 100 ms until a connection appears. A version request is posted in
 * both cases, and its reply goes to VersionCheckHandler. The share button goes through a storage
 * permission check, and a grant reported to onRequestPermissionsResult resumes shareApp.
 */
package com.Video.Status;

import a.a.a.a.f_2;
import a.a.a.a.l;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import app.status.gallery.AppConfig;
import app.status.gallery.MainAdapter;
import app.status.gallery.ImagesAdapter;
import app.status.gallery.VersionCheckHandler;
import app.status.gallery.VideoCategory;
import app.status.gallery.VideoItem;
import d.d.a.i_2;
import d.g.b.b.a.e_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    public RecyclerView mainRecycler,subRecycler;
    /**
     * Filled only by loadVideoFolders. Nothing here clears it, so each successful response appends
     * to whatever is already there.
     */
    public List<VideoItem> videoFolders = new ArrayList<>();
    /**
     * Filled only by loadSubFolders, the same way as videoFolders, and shown in subRecycler.
     */
    public List<VideoCategory> subFolders = new ArrayList<>();

    /**
     * versionName parsed as a float, e.g. "1.5" becomes 1.5f; it stays 0 if the package lookup
     * throws.
     */
    public float appVersion;
    public float latestVersion;
    public Toolbar toolbar;
    public ImageView shareButton;
    public ImageView rateButton;
    public AdView adView;

    /**
     * Replaces the default back behaviour with a confirmation dialog. super.onBackPressed is never
     * called, so only the Yes button finishes the activity.
     */
    @Override
    public void onBackPressed() {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setIcon(R.drawable.logo);
            builder.setTitle("Video Status");


            builder.setMessage("Are You Sure You Want To Exit. ?");
            // Not cancelable, so tapping outside or pressing back again cannot dismiss it; the
            // user must pick Yes or No.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            finish();
                        }
                    });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int which) {

                            // No only closes the dialog and leaves the activity running.
                            dialog.cancel();
                        }
                    });
            builder.create().show();

        }

    /**
     * Order matters: both recyclers are looked up before any load starts, because the load
     * callbacks attach adapters to them.
     */
    @SuppressLint({"LongLogTag", "MissingPermission"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainRecycler = findViewById(R.id.main_recycler);
        subRecycler = findViewById(R.id.main_sub_recycler);


        // The layout carries its own toolbar, so the theme's action bar is hidden when one exists.
        if(getSupportActionBar() !=null)
        {
            getSupportActionBar().hide();
        }
        //Toolbar
        toolbar = findViewById(R.id.toolbar);

        //Admob
        l.k0(MainActivity.this, getString(R.string.admob_app_id));
        adView = findViewById(R.id.adView);
        e_2 adRequest = new e_2.a_2().a();
        adView.a(adRequest);

        //Image View
        shareButton = findViewById(R.id.img_share);

        // Sharing writes a PNG to public storage, so write permission is checked first. Without
        // it, a request is made, and shareApp runs later from onRequestPermissionsResult if the
        // user grants it.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasStoragePermission(MainActivity.this)) {
                    shareApp();
                } else {
                    Log.e("not have permission", "poprewogkfmgbfb");
                    requestStoragePermission(MainActivity.this);
                }

            }
        });
        rateButton = findViewById(R.id.img_rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: scheme opens the store app. If no activity handles it,
                // ActivityNotFoundException falls back to the web page for the same package id.
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        // The two loaders make independent requests and fill different recyclers, so their order
        // does not affect the result.
        if(isNetworkAvailable()) {
            loadVideoFolders();
            loadSubFolders();
        }
        else {
            // Created on the main thread, so the Handler posts the polling runnable to the UI
            // thread, where it may dismiss the dialog and touch the recyclers.
            final Handler handler = new Handler();

            final f_2 dialog = new f_2(MainActivity.this,getColor(R.color.colorPrimaryDark),getColor(R.color.colorPrimaryDark),getColor(R.color.colorPrimary),0,0,0,
                    null, null,getColor(R.color.colorPrimaryDark),0,0,0,false, null);
            // Stays on screen while offline; only the poll below dismisses it, once a connection
            // appears.
            dialog.show();
            // poll until a network connection shows up
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Checked every 100 ms. For example, a connection that comes back after 2 s
                    // means about 20 runs before loading starts.
                    if(isNetworkAvailable()){
                        dialog.dismiss();
                        handler.removeCallbacks(null);
                        Log.e("isNetworkAvailable", "isNetworkAvailable");
                        loadVideoFolders();
                        loadSubFolders();
                    }
                    else if (!isDestroyed()) {

                        // Reposting itself keeps the poll alive; once connected or destroyed it
                        // is not reposted, so loading happens once.
                        handler.postDelayed(this, 100);
                    }
                    Log.e("Runnnnnn", "RUnnn");

                }
            }, 100);
        }
        // Request body for the version check: a JSON object with a single token field, serialized
        // into the post request below.
        JSONObject params = new JSONObject();
        try {

            params.put("token", "YOUR_API_TOKEN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The version request uses the same base URL with p=appversion. It sits outside the
        // connectivity check, so it is sent even when offline, unlike the two loaders.
        d.d.a.e_2.f_2 postRequest = new d.d.a.e_2.f_2<>(AppConfig.apiUrl + "?p=appversion");
        postRequest.d_4 = params.toString();
        postRequest.a = i_2.HIGH;
        // The reply is handled by VersionCheckHandler, which is given this activity.
        new d.d.a.e_2<>(postRequest).g(new VersionCheckHandler(this));
        try {
            // Assigned after the version request has been sent, from the installed package's
            // versionName.
            appVersion = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Static and takes the activity explicitly. Returns true only while WRITE_EXTERNAL_STORAGE is
     * granted.
     */
    public static boolean hasStoragePermission(@NonNull MainActivity mainActivity) {
        return ContextCompat.checkSelfPermission(mainActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 123 must match the case in onRequestPermissionsResult, or the answer is
     * ignored.
     */
    public static void requestStoragePermission(@NonNull MainActivity mainActivity) {
        ActivityCompat.requestPermissions(mainActivity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                123);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only code 123 is handled; any other request code passes through the switch with no
        // effect.
        switch (requestCode) {

            case 123: {
                // An empty grantResults means the request was interrupted, and it is treated as a
                // denial.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    // A grant resumes the share the user tapped, so a single tap ends in sharing
                    // once permission is given.
                    shareApp();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23 and up, the explanation dialog appears only while CAMERA is
                        // not granted. Its OK button repeats the storage request, which brings the
                        // answer back here; Cancel does nothing.
                        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestStoragePermission(MainActivity.this);
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                            builder.setMessage("You need to allow access permissions");
                            builder.setPositiveButton("OK", okListener);
                            builder.setNegativeButton("Cancel", null);
                            builder.create().show();
                        }
                    }

                }
                break;
            }
        }
    }
    /**
     * Sends a high-priority GET for p=fullscreenvideo. On a response, each result entry becomes a
     * VideoItem appended to videoFolders, and then a new MainAdapter is attached with a horizontal
     * layout.
     */
    @SuppressLint("LongLogTag")
    public void loadVideoFolders() {
        d.d.a.e_2.e_3 getRequest = new d.d.a.e_2.e_3<>(AppConfig.apiUrl + "?p=fullscreenvideo");
        getRequest.a = i_2.HIGH;
        new d.d.a.e_2<>(getRequest).g(new d.d.e.f_2() {
            @SuppressLint("LongLogTag")
            @Override
            public void b(JSONObject mainData) {
                Log.e("main data Data", String.valueOf(mainData));

                try {
                    // Expected shape:
                    // {"result":[{"name","foldername","data":{"video":[...],"thumb":[...]}}]}. Any
                    // missing key throws, the catch prints it, and the row keeps no adapter.
                    JSONArray jsonArray = mainData.getJSONArray("result");

                    // Example: with 3 entries where the second lacks "data", the first VideoItem
                    // is added, the throw jumps to the catch, and the adapter below is never
                    // attached.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Log.d("jsonObjectjsonObject", String.valueOf(jsonObject));
                        String title = jsonObject.getString("name");
                        Log.d("titiletitile", title);
                        String foldername = jsonObject.getString("foldername");
                        Log.d("foldernamefoldernamefoldername", title);
                        JSONObject data = jsonObject.getJSONObject("data");
                        Log.d("jsonObjectdatajsonObjectdata", String.valueOf(data));
                        JSONArray video = data.getJSONArray("video");
                        Log.d("jsonArrayvideojsonArrayvideo", String.valueOf(video));
                        JSONArray thumb = data.getJSONArray("thumb");
                        Log.d("jsonArraythumbjsonArraythumb", String.valueOf(thumb));
                        for (int j = 0; j < video.length(); j++)
                        {
                            Log.d("videovideo", String.valueOf(video.getString(j)));
                        }
                        for (int j = 0; j < video.length(); j++)
                        {
                            Log.d("thumbthumb", String.valueOf(thumb.getString(j)));
                        }
                        // The video and thumb arrays are passed on as JSONArray objects, without
                        // being converted to lists.
                        VideoItem videoFolder = new VideoItem(title,foldername, video, thumb);
                        videoFolders.add(videoFolder);
                    }
                    // Setup RecyclerView as HORIZONTAL
                    MainAdapter mainAdapter = new MainAdapter(MainActivity.this, videoFolders);
                    // reverseLayout false keeps the server's order from left to right.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    mainRecycler.setLayoutManager(linearLayoutManager);
                    mainRecycler.setAdapter(mainAdapter);

                    Log.e(" jsonArray.length() jsonArray.length()jsonArray.length()", String.valueOf(mainData.length()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void a(d.d.c.a_2 error) {

            }
        });
    }

    /**
     * Same request and parsing as loadVideoFolders, made as a separate network call. It builds
     * VideoCategory entries and shows them in a grid through ImagesAdapter.
     */
    @SuppressLint("LongLogTag")
    public void loadSubFolders() {
        d.d.a.e_2.e_3 getRequest = new d.d.a.e_2.e_3<>(AppConfig.apiUrl + "?p=fullscreenvideo");
        getRequest.a = i_2.HIGH;
        new d.d.a.e_2<>(getRequest).g(new d.d.e.f_2() {
            @SuppressLint("LongLogTag")
            @Override
            public void b(JSONObject subData) {

                Log.e("ApiCallingSubCat", String.valueOf(subData));

                try {
                    JSONArray jsonArray = subData.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Log.d("jsonObjectjsonObject", String.valueOf(jsonObject));
                        String title = jsonObject.getString("name");
                        Log.d("titiletitile", title);
                        String foldername = jsonObject.getString("foldername");
                        Log.d("foldernamefoldernamefoldername", title);
                        JSONObject data = jsonObject.getJSONObject("data");
                        Log.d("jsonObjectdatajsonObjectdata", String.valueOf(data));
                        JSONArray videoJsonArray = data.getJSONArray("video");
                        Log.d("jsonArrayvideojsonArrayvideo", String.valueOf(videoJsonArray));
                        JSONArray thumbnail = data.getJSONArray("thumb");
                        Log.d("jsonArraythumbjsonArraythumb", String.valueOf(thumbnail));
                        for (int j = 0; j < videoJsonArray.length(); j++)
                        {
                            Log.d("videovideo", String.valueOf(videoJsonArray.getString(j)));
                        }
                        for (int j = 0; j < videoJsonArray.length(); j++)
                        {
                            Log.d("thumbthumb", String.valueOf(thumbnail.getString(j)));
                        }
                        VideoCategory videoCategory = new VideoCategory(title,foldername, videoJsonArray, thumbnail);

                        subFolders.add(videoCategory);
                    }
                    ImagesAdapter adapter = new ImagesAdapter(MainActivity.this, subFolders);
                    // Span count 2: for example, 5 categories lay out as rows of 2, 2 and 1.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                    subRecycler.setLayoutManager(gridLayoutManager);

                    subRecycler.setAdapter(adapter);
                    Log.e(" jsonArray.length() jsonArray.length()jsonArray.length()", String.valueOf(subData.length()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void a(d.d.c.a_2 error) {

            }
        });
    }

    /**
     * True only when an active network exists and reports itself connected; a network that is
     * still connecting counts as unavailable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Writes the app logo as a PNG into the public Pictures directory, then opens a chooser that
     * shares that file together with a store link. A failed write is only printed, and the intent
     * is still sent with the path.
     */
    @SuppressLint("NewApi")
    public final void shareApp() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.logo);

        // The file name is fixed, so every share overwrites the same file.
        String fullPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Video Status.png";
        File file = new File(fullPath);
        // try-with-resources closes the stream even when compress or flush throws.
        try (OutputStream output = new FileOutputStream(file)) {
            // Compress into png format image from 0% - 100%
            icon.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri mUri = Uri.parse("file://" + file.getPath());

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The flag is set on the inner intent; the chooser that wraps it is what actually gets
        // started.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, mUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, " *FullScreen Video Status* \u2935  \n\n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
        // Matches the PNG format written above.
        shareIntent.setType("image/png");

        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

}
