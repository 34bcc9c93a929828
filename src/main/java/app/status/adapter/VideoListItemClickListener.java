/*
 * Handles a tap on one video cell using the adapter, holder, item and position captured when the
 * listener was built. In selection mode the tap flips the cell's overlay, its icon and the item's
 * selected flag together. It then updates adapter.selectedItems, reports the new list through
 * HelperUtils.reportSize and swaps the select-all menu icon, returning without navigating.
 * Otherwise it rebuilds the shared AppState.files list from the adapter's whole videoList and
 * starts ItemsViewerActivity.
 */
package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelvavex.savevideos.deleted.R;
import com.pelvavex.savevideos.deleted.activities.ItemsViewerActivity;

import app.media.model.MediaFile;
import app.media.model.MessageViewModel;
import app.status.holder.VideoViewHolder;
import app.ui.AppState;
import app.util.HelperUtils;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tap handler for a VideoListAdapter cell. In selection mode it toggles this item; otherwise it
 * opens ItemsViewerActivity.
 */
public final class VideoListItemClickListener implements android.view.View.OnClickListener {

    /**
     * Final and set once, so every tap acts on the same item and position given at construction.
     */
    public final VideoListAdapter adapter;

    public final VideoViewHolder holder;

    public final int position;

    public final MediaFile status;

    public VideoListItemClickListener(VideoListAdapter videoListAdapter, VideoViewHolder videoViewHolder, MediaFile mediaFile, int i) {

        this.adapter = videoListAdapter;

        this.holder = videoViewHolder;

        this.status = mediaFile;

        this.position = i;

    }

    @Override // android.view.View.OnClickListener

    public final void onClick(View view) {

        VideoListAdapter adapter2 = this.adapter;

        VideoViewHolder holder2 = this.holder;

        MediaFile status2 = this.status;

        int i = this.position;

        // Each check throws if its captured value is null, before any state changes.
        Intrinsics.checkNotNullParameter(adapter2, "this$0");

        Intrinsics.checkNotNullParameter(holder2, "$holder");

        Intrinsics.checkNotNullParameter(status2, "$status");

        if (adapter2.selectionMode) {

            // The overlay's visibility is the selection state. GONE (8) means the tap selects;
            // anything else means it deselects. The item's flag and selectedItems are updated to
            // match.
            if (holder2.selectedOverlay.getVisibility() == 8) {

                holder2.selectedOverlay.setVisibility(0);

                holder2.selectedIcon.setVisibility(0);

                status2.selected = true;

                adapter2.selectedItems.add(status2);

            } else {

                holder2.selectedOverlay.setVisibility(8);

                holder2.selectedIcon.setVisibility(8);

                status2.selected = false;

                adapter2.selectedItems.remove(status2);
            }

            MessageViewModel viewModel = adapter2.viewModel;

            Intrinsics.checkNotNull(viewModel);

            // reportSize gets the list after this tap's change, so the count already includes it,
            // e.g. 3 selected become 4 after selecting another item.
            HelperUtils.reportSize(adapter2.selectedItems, viewModel);

            // The filled select-all icon appears only when the counts are equal, e.g. 5 of 5. 4 of
            // 5 shows the outline icon.
            if (adapter2.selectedItems.size() != adapter2.videoList.size()) {

                // Only the icon of AppState.menu's item 2 changes here; the selection itself is
                // left as it is.
                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.ic_select_all);
            }

            if (adapter2.selectedItems.size() == adapter2.videoList.size()) {

                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.fill_select_all_fill);
                return;
            }
            // Both icon paths end the method, so a tap in selection mode never opens the viewer.
            return;
        }

        // AppState.files is emptied and refilled from the whole videoList, in order, before the
        // viewer starts. While it is null, nothing is stored.
        ArrayList<File> arrayList = AppState.files;

        if (arrayList != null) {

            arrayList.clear();
        }

        // Example: a list of 6 videos leaves files holding those 6 files in list order, whichever
        // cell was tapped.
        for (MediaFile mediaFile : adapter2.videoList) {

            ArrayList<File> arrayList2 = AppState.files;

            if (arrayList2 != null) {

                arrayList2.add(mediaFile.file);
            }
        }

        Intent intent = new Intent(adapter2.context, ItemsViewerActivity.class);

        // The viewer receives the position captured when this listener was created.
        intent.putExtra("positionClicked", i);

        Context context = adapter2.context;

        // Throws NullPointerException if the adapter has no context, after files has already been
        // refilled.
        Intrinsics.checkNotNull(context);

        context.startActivity(intent);
    }
}
