/*
 * Once the media scanner finishes with a saved video, builds a send intent that carries the
 * scanned file's content URI, the title as subject and title, and a text line with the store link
 * built from this app's package name. It then shows the system chooser so the user picks the
 * target app.
 */
package app.status.gallery;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoAdapter player;
    public final String title;

    public ShareScanListener(VideoAdapter player, String title) {
        this.player = player;
        this.title = title;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent message = new Intent("android.intent.action.SEND");
        message.setType("video/*");
        message.putExtra("android.intent.extra.SUBJECT", title);
        message.putExtra("android.intent.extra.TITLE", title);
        message.putExtra("android.intent.extra.STREAM", uri);
        message.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        message.putExtra("android.intent.extra.TEXT", "*FullScreen Video Status* ⤵ \n\nhttp://play.google.com/store/apps/details?id=" + player.context.getPackageName());
        player.context.startActivity(Intent.createChooser(message, "start sharing "));
    }
}
