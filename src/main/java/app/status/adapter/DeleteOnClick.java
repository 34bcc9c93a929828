/*
 * Click handler for a media page button whose action depends on which page the shared pager shows.
 * When AppState.viewPager's current item equals position, it asks for confirmation in a Yes/No
 * dialog whose Yes button gets a DeleteOnClickConfirmListener with the file, adapter and
 * itemIndex. Otherwise it wraps the file in a MediaFile and hands it to
 * StatusStorage.saveStatusWithToast. AppState.viewPager and the adapter's context must be set
 * before any click, because both go through not-null checks.
 */
package app.status.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.media.model.MediaFile;
import app.media.task.StatusStorage;
import app.ui.AppState;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteOnClick implements android.view.View.OnClickListener {

    /**
     * This index is passed on to the confirm listener; only position is compared with the pager.
     */
    public final int itemIndex;

    public final MediaPagerAdapter owner;

    public final File status;

    public final int position;

    public DeleteOnClick(int i, MediaPagerAdapter mediaPagerAdapter, File file, int i2) {

        this.position = i;

        this.owner = mediaPagerAdapter;

        this.status = file;

        this.itemIndex = i2;

    }

    @Override // android.view.View.OnClickListener

    public final void onClick(View view) {

        int i = this.position;

        MediaPagerAdapter mediaPagerAdapter = this.owner;

        File file = this.status;

        int i2 = this.itemIndex;

        Intrinsics.checkNotNullParameter(mediaPagerAdapter, "this$0");

        Intrinsics.checkNotNullParameter(file, "$status");

        ViewPager viewPager = AppState.viewPager;

        Intrinsics.checkNotNull(viewPager);

        // Example: position 3 with the pager on page 3 opens the dialog; with the pager on page 2
        // the file is saved instead.
        if (viewPager.getCurrentItem() == i) {

            Context context = mediaPagerAdapter.context;

            Intrinsics.checkNotNull(context);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("Delete");

            // dialog message
            builder.setMessage("Are you sure you want to delete?");

            builder.setPositiveButton(android.R.string.yes, new DeleteOnClickConfirmListener(file, mediaPagerAdapter, i2));

            builder.setNegativeButton(android.R.string.no, DeleteOnClickCancelListener.INSTANCE);

            builder.show();

            return;

        }

        String name = file.getName();

        Intrinsics.checkNotNullExpressionValue(name, "status.name");

        String path = file.getPath();

        Intrinsics.checkNotNullExpressionValue(path, "status.path");

        MediaFile mediaFile = new MediaFile(file, name, path);

        Context context2 = mediaPagerAdapter.context;

        Intrinsics.checkNotNull(context2);

        StatusStorage.saveStatusWithToast(mediaFile, context2);
    }
}
