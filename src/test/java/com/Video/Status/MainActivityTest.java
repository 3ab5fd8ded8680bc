/*
 * Drives MainActivity under Robolectric against the local API server that AppTestBase fills with
 * the "love" and "sad" categories. The tests cover the home layout, the catalogue, the offline
 * dialog, the update and maintenance outcomes of the version check, sharing the app, rating and
 * the exit prompt. Tests that change settings do so before building the activity, because the
 * version check reads them at start. Started activities and permission requests are not carried
 * out; Robolectric's shadows record them, and the tests read them back.
 */
package com.Video.Status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

import app.status.gallery.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsToolbarListsAndButtonsWithTheActionBarHidden() throws Exception {
        // Resolving the launcher intent checks that the manifest makes MainActivity the entry
        // point, and the activity is then built from that same intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.Video.Status");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull(activity.findViewById(R.id.main_recycler));
        assertNotNull(activity.findViewById(R.id.main_sub_recycler));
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
        // Grid thumbnails load asynchronously, so the test waits for the server to log them; each
        // category's grid cell asks for its second thumbnail, t2.png, and never for t1.png.
        waitFor(() -> server.served.contains("love/t2.png") && server.served.contains("sad/t2.png"));
        assertFalse(server.served.contains("love/t1.png"));
    }

    @Test
    public void offlineShowsTheDialogPollsAndLoadsOnceTheNetworkIsBack() throws Exception {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null active network is how the shadow reports being offline.
        connectivity.setActiveNetworkInfo(null);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shown while offline is f_2, the gradient dialog with the no-connection text.
        assertTrue(dialog instanceof a.a.a.a.f_2 && dialog.isShowing());
        // The version check completes even while offline, yet the catalogue is not loaded: no
        // adapter is attached.
        waitFor(() -> activity.latestVersion == 1.0f);
        assertEquals(null, activity.mainRecycler.getAdapter());
        // Reporting a connected Wi-Fi network lets the activity notice the change, load both lists
        // and dismiss the dialog.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        waitFor(() -> activity.mainRecycler.getChildCount() == 2 && activity.subRecycler.getChildCount() == 2);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void versionCheckOpensTheUpdateDialogWhoseOkOpensTheStore() throws Exception {
        // With version 2.5, the update dialog d.b.a.g_2 is expected. bucketUrl starts at port 1 on
        // the loopback address, so the assertion below shows that the check replaced it with the
        // server's bucket URL.
        settings("1", "2.5");
        AppConfig.bucketUrl = "http://127.0.0.1:1/elsewhere/";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof d.b.a.g_2);
        assertEquals(server.bucketUrl(), AppConfig.bucketUrl);
        assertEquals(2.5f, activity.latestVersion, 0f);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> ok = new ArrayList<>();
        // The Ok button is found by its visible text in the dialog's view tree.
        dialog.getWindow().getDecorView().findViewsWithText(ok, "Ok", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertFalse(dialog.isShowing());
        // Pressing Ok dismisses the dialog and starts a view of the app's own store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.Video.Status"), store.getData());
    }

    @Test
    public void versionCheckWithAnotherFlagOpensTheMaintenanceScreen() throws Exception {
        // The flag 0, unlike the 1 the other tests use, sends the app to MaintananceActivity; the
        // start comes after the background check, hence the wait.
        settings("0", "1.0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(MaintananceActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAppAsksForStorageThenSharesTheLogo() throws Exception {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        activity.shareButton.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());

        // The public Pictures folder is created before the share runs. The permission is granted
        // so that the handler, called by hand with request code 123, finds it granted.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        File logo = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        byte[] png = Files.readAllBytes(logo.toPath());
        // A PNG file begins with one non-text byte followed by the letters PNG, so bytes 1 to 3
        // confirm the shared file is a real image.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
    }

    @Test
    public void deniedStorageShowsTheDialogThatAsksAgain() throws Exception {
        MainActivity activity = start();
        // Only the result is delivered; a denial with code 123 must show an AlertDialog whose
        // positive button asks again.
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog runs button clicks through a handler message, so the looper is idled before
        // the effect is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void rateOpensTheStoreLink() throws Exception {
        MainActivity activity = start();
        activity.rateButton.performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.Video.Status"), rate.getData());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        MainActivity activity = start();
        // The negative button must only close the dialog and leave the activity running; the
        // positive one must finish it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Requires the item at position to be laid out; otherwise findViewHolderForAdapterPosition
     * returns null and this throws.
     */
    public static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.main_text)).getText().toString();
    }
}
