/*
 * Opens the system share chooser for one status URI, first pausing the pager adapter's ExoPlayer
 * so playback stops while the chooser is open. The URI is wrapped in a one-item list and sent with
 * ACTION_SEND_MULTIPLE under EXTRA_STREAM, using the adapter's context to start the chooser.
 */
package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;

public final class ShareImageListener implements android.view.View.OnClickListener {
    public final String extension;
    public final ImagePagerAdapter fragment;
    public final Uri status;

    public ShareImageListener(ImagePagerAdapter imagePagerAdapter, Uri uri, String str) {
        this.fragment = imagePagerAdapter;
        this.status = uri;
        this.extension = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImagePagerAdapter imagePagerAdapter = this.fragment;
        Uri uri = this.status;
        String str = this.extension;
        // Stop playback before opening the share chooser
        Player player = imagePagerAdapter.player;
        // The player is dereferenced without a null check, so this listener requires the adapter's
        // player to be set; it is paused only when it is set to play.
        if (player.getPlayWhenReady()) {
            Player currentPlayer = imagePagerAdapter.player;
            currentPlayer.setPlayWhenReady(false);
        }
        ArrayList arrayList = new ArrayList();
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        String path = uri.getPath();
        // A path ending in the extension is sent as "video/mp4"; otherwise as "image/jpeg".
        intent.setType(path.endsWith(str) ? "video/mp4" : "image/jpeg");
        arrayList.add(uri);
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        Context context = imagePagerAdapter.context;
        context.startActivity(Intent.createChooser(intent, "Share image"));
    }
}
