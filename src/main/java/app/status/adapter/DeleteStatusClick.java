/*
 * Click handler for a page button that either deletes or saves a status file, chosen by comparing
 * position with AppState.viewPager's current item. On the shown page it stops any playback, then
 * opens a Yes/No dialog whose Yes button is a DeleteConfirmListener holding the file, adapter and
 * index. On any other page it builds a MediaFile from the file's name and path and saves it with
 * StatusStorage.saveStatusWithToast. It differs from DeleteOnClick in pausing the player and
 * catching every exception.
 */
package app.status.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;

import app.media.model.MediaFile;
import app.media.task.StatusStorage;
import app.ui.AppState;
import app.util.HelperUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteStatusClick implements android.view.View.OnClickListener {

    /**
     * Passed unchanged to DeleteConfirmListener, which gives it to removeItem after the file is
     * deleted.
     */
    public final int index;

    public final MediaPagerAdapter owner;

    public final File status;

    /**
     * Page index this button belongs to, compared with the pager's current item on each click.
     */
    public final int position;

    public DeleteStatusClick(int i, MediaPagerAdapter mediaPagerAdapter, File file, int i2) {

        this.position = i;

        this.owner = mediaPagerAdapter;

        this.status = file;

        this.index = i2;

    }

    @Override // android.view.View.OnClickListener

    public final void onClick(View view) {

        int i = this.position;

        MediaPagerAdapter mediaPagerAdapter = this.owner;

        File file = this.status;

        int i2 = this.index;

        Intrinsics.checkNotNullParameter(mediaPagerAdapter, "this$0");

        Intrinsics.checkNotNullParameter(file, "$status");

        // Any exception, including a failed not-null check on the pager or context, is
        // only logged, and the tap ends there.
        try {

            ViewPager viewPager = AppState.viewPager;

            Intrinsics.checkNotNull(viewPager);

            // Example: position 2 with the pager on page 2 takes the delete path; with the pager
            // on page 1 or 3 it takes the save path.
            if (viewPager.getCurrentItem() == i) {

                Player player = mediaPagerAdapter.player;

                // pause playback before asking; an image page has no player
                if (player != null && player.getPlayWhenReady()) {

                    Player player2 = mediaPagerAdapter.player;

                    Intrinsics.checkNotNull(player2);

                    player2.setPlayWhenReady(false);
                }

                Context context = mediaPagerAdapter.context;

                Intrinsics.checkNotNull(context);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle("Delete");

                // dialog message
                builder.setMessage("Are you sure you want to delete?");

                builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(file, mediaPagerAdapter, i2));

                builder.setNegativeButton(android.R.string.no, DeleteStatusCancelListener.INSTANCE);

                builder.show();

            } else {

                String name = file.getName();

                Intrinsics.checkNotNullExpressionValue(name, "status.name");

                String path = file.getPath();

                Intrinsics.checkNotNullExpressionValue(path, "status.path");

                MediaFile mediaFile = new MediaFile(file, name, path);

                Context context2 = mediaPagerAdapter.context;

                Intrinsics.checkNotNull(context2);

                StatusStorage.saveStatusWithToast(mediaFile, context2);
            }

        } catch (Exception e) {

            // The exception is logged at debug level with tag "Tag", and the click has no other
            // effect, so the user sees nothing when this happens.
            Log.d("Tag", String.valueOf(HelperUtils.newBuilderOf("Error : ").append(e.getLocalizedMessage()).toString()));
        }
    }
}
