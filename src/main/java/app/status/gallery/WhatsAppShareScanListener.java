/*
 * Works like the general share listener: once the scanner finishes, it builds a send intent with
 * the scanned video's URI, the title as subject and title, and a store-link text built from this
 * app's package name. Unlike that listener, setPackage limits the intent to one package before the
 * chooser is shown.
 */
package app.status.gallery;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class WhatsAppShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoAdapter player;
    public final String title;

    public WhatsAppShareScanListener(VideoAdapter player, String title) {
        this.player = player;
        this.title = title;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent message = new Intent("android.intent.action.SEND");
        message.setType("video/*");
        message.setPackage("com.whatsapp");
        message.putExtra("android.intent.extra.SUBJECT", title);
        message.putExtra("android.intent.extra.TITLE", title);
        message.putExtra("android.intent.extra.STREAM", uri);
        message.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        message.putExtra("android.intent.extra.TEXT", "*FullScreen Video Status* ⤵ \n\nhttp://play.google.com/store/apps/details?id=" + player.context.getPackageName());
        player.context.startActivity(Intent.createChooser(message, "start sharing "));
    }
}
