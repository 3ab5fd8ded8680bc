/*
 * Handles the version-check JSON by reading its "result" object. When the flag is "1", it stores
 * the server version in activity.latestVersion, replaces AppConfig.bucketUrl and compares against
 * activity.appVersion, building and showing the update prompt if the app is older. Any other flag
 * starts MaintananceActivity instead. A missing key raises JSONException, which is only printed,
 * and the steps after the failing read are skipped.
 */
package app.status.gallery;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.Video.Status.MainActivity;
import com.Video.Status.MaintananceActivity;
import com.Video.Status.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckHandler implements d.d.e.f_2 {
    public final MainActivity activity;

    public VersionCheckHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void b(JSONObject response) {
        try {
            JSONObject result = response.getJSONObject("result");
            Log.d("responseresponseresponse", "" + response);
            String flag = result.getString("flag");
            if (flag.equals("1")) {
                // Versions compare as floats: an installed 1.2 against a server "1.3" shows the
                // prompt, while "1.10" parses as 1.1 and shows none.
                activity.latestVersion = Float.parseFloat(result.getString("version"));
                // Assigned before the prompt so every URL later built from the bucket uses the
                // server's value; with any other flag the default stays.
                AppConfig.bucketUrl =  result.getString("bucketUrl");
                Log.d("bucketUrl", AppConfig.bucketUrl+"full-screen-video.json");
                Log.e("VERSIONVERSIONVERSIONVERSION", String.valueOf(activity.appVersion));
                Log.e("VERSION_CODEVERSION_CODEVERSION_CODE", String.valueOf(activity.latestVersion));
                // Only an installed version older than the server's triggers the prompt.
                if (activity.appVersion < activity.latestVersion) {
                    try {
                        // Update prompt shown when the installed version is older than the server's
                        d.f.a.a.b_2.a_2 builder = new d.f.a.a.b_2.a_2(activity);
                        builder.o = "Attention!";
                        builder.l = builder.a.getResources().getDrawable(R.drawable.logo, null);
                        builder.p = "Dear User,This Version is Old. Please Update New Version From Google PlayStore & Enjoy new Features. Thnank You.";
                        builder.r = "Ok";
                        builder.s = "Later";
                        // This callback only dismisses.
                        builder.u = new d.b.a.g_2.j() {
                            @Override
                            public void a(final d.b.a.g_2 dialog, d.b.a.b_2 which) {
                                dialog.dismiss();
                            }
                        };
                        // This callback dismisses and then opens the app's store page with the
                        // market scheme, falling back to the web address when no activity handles
                        // that scheme.
                        builder.t = new d.b.a.g_2.j() {
                            @Override
                            public void a(final d.b.a.g_2 dialog, d.b.a.b_2 which) {
                                final String appPackageName = activity.getPackageName();
                                dialog.dismiss();
                                Log.e("package:", appPackageName);
                                try {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        };
                        new d.f.a.a.b_2(builder).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Intent intent = new Intent(activity, MaintananceActivity.class);
                activity.startActivity(intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so an error value passed here has no effect.
     */
    @Override
    public void a(d.d.c.a_2 error) {
    }
}
