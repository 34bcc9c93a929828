/*
 * On confirm, deletes the file captured when the dialog was built and removes its page from the
 * adapter, using the position also captured then.
 */
package app.status.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Positive-button action of the dialog raised by DeleteOnClick.
 */
public final class DeleteOnClickConfirmListener implements DialogInterface.OnClickListener {

    public final MediaPagerAdapter owner;

    public final File status;

    public final int position;

    public DeleteOnClickConfirmListener(File file, MediaPagerAdapter mediaPagerAdapter, int i) {

        this.status = file;

        this.owner = mediaPagerAdapter;

        this.position = i;

    }

    @Override // android.content.DialogInterface.OnClickListener

    public final void onClick(DialogInterface dialogInterface, int i) {

        File file = this.status;

        MediaPagerAdapter owner2 = this.owner;

        int position2 = this.position;

        // Fails with an exception before any work if the captured file or adapter is null.
        Intrinsics.checkNotNullParameter(file, "$status");

        Intrinsics.checkNotNullParameter(owner2, "this$0");

        // Order is: close the dialog, delete the file from disk, then drop the stored index from
        // the pager adapter.
        dialogInterface.cancel();

        file.delete();

        // 0 is Toast.LENGTH_SHORT; the adapter's context is used to show it.
        Toast.makeText(owner2.context, "File Deleted Successfully!", 0).show();

        // Uses the position captured at construction, so it must still match that page's index
        // when the user confirms.
        owner2.removeItem(position2);
    }
}
