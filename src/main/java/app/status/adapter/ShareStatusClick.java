/*
 * Click handler that shares one status file through the system chooser. It pauses the adapter's
 * player if it is set to play and picks a MIME type from the file name's suffix. It then turns the
 * file into a content URI through FileProvider and starts a chooser for a SEND_MULTIPLE intent.
 * Any exception along the way is only logged.
 */
package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.Player;

import app.util.HelperUtils;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ShareStatusClick implements android.view.View.OnClickListener {

    /**
     * Suffix tested against the file name to tell images from videos.
     */
    public final String jpg;

    public final MediaPagerAdapter owner;

    public final File status;

    public ShareStatusClick(MediaPagerAdapter mediaPagerAdapter, File file, String str) {

        this.owner = mediaPagerAdapter;

        this.status = file;

        this.jpg = str;

    }

    @Override // android.view.View.OnClickListener

    public final void onClick(View view) {

        MediaPagerAdapter mediaPagerAdapter = this.owner;

        File file = this.status;

        String str = this.jpg;

        Intrinsics.checkNotNullParameter(mediaPagerAdapter, "this$0");

        Intrinsics.checkNotNullParameter(file, "$status");

        Intrinsics.checkNotNullParameter(str, "$jpg");

        try {

            Player player = mediaPagerAdapter.player;

            if (player != null && player.getPlayWhenReady()) {

                player.setPlayWhenReady(false);
            }

            ArrayList arrayList = new ArrayList();

            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");

            String name = file.getName();

            Intrinsics.checkNotNullExpressionValue(name, "status.name");

            // Example: with jpg set to ".jpg", "a.jpg" is sent as image/jpeg and "b.mp4" as
            // video/mp4; any name without the suffix is treated as video.
            intent.setType(name.endsWith(str) ? "image/jpeg" : "video/mp4");

            Context context = mediaPagerAdapter.context;

            Intrinsics.checkNotNull(context);

            Context applicationContext = context.getApplicationContext();

            StringBuilder sb = new StringBuilder();

            Context context2 = mediaPagerAdapter.context;

            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared in the manifest. getUriForFile throws IllegalArgumentException for files
            // outside that provider's paths, and the catch below logs it.
            arrayList.add(FileProvider.getUriForFile(applicationContext, sb.append(context2 != null ? context2.getPackageName() : null).append(".provider").toString(), file));

            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);

            Context context3 = mediaPagerAdapter.context;

            Intrinsics.checkNotNull(context3);

            context3.startActivity(Intent.createChooser(intent, "Share image"));

        } catch (Exception e) {

            Log.d("Tag", String.valueOf(HelperUtils.newBuilderOf("Error : ").append(e.getLocalizedMessage()).toString()));
        }
    }
}
