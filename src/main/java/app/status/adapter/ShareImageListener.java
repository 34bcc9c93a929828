package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import d.g.b.a.m2;

import java.util.ArrayList;

/**
 * Click handler that shares one status through the system chooser.
 */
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
        m2 player = imagePagerAdapter.player;
        // Assumes player is non-null here; ShareImageSafeListener is the variant that checks for
        // null.
        if (player.j()) {
            m2 currentPlayer = imagePagerAdapter.player;
            currentPlayer.v(false);
        }
        ArrayList arrayList = new ArrayList();
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        String path = uri.getPath();
        // If the check on path and extension passes, the type is "image/mp4"; otherwise it is
        // "image/jpg".
        intent.setType(f.s.c_2.b(path, str, false, 2) ? "image/mp4" : "image/jpg");
        arrayList.add(uri);
        // A one-item list is sent with SEND_MULTIPLE, so receivers read the stream extra as a
        // list.
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        Context context = imagePagerAdapter.context;
        context.startActivity(Intent.createChooser(intent, "Share image"));
    }
}
