/*
 * Handles a tap on one item of ImageListAdapter. In selection mode it flips the item's selected
 * state, keeping the holder's overlay and icon, MediaFile.selected and the adapter's selectedItems
 * in step. It then passes the selection to HelperUtils.reportSize with the view model and switches
 * the select-all menu icon. Outside selection mode it copies the adapter's files into the shared
 * AppState.files list and opens ItemsViewerActivity at the tapped position.
 */
package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelvavex.savevideos.deleted.R;
import com.pelvavex.savevideos.deleted.activities.ItemsViewerActivity;

import java.io.File;
import java.util.ArrayList;

import app.media.model.MediaFile;
import app.media.model.MessageViewModel;
import app.status.holder.VideoViewHolder;
import app.ui.AppState;
import app.util.HelperUtils;

public final class StatusItemClickListener implements android.view.View.OnClickListener {
    public final ImageListAdapter adapter;
    public final VideoViewHolder holder;
    public final int position;
    public final MediaFile status;

    public StatusItemClickListener(ImageListAdapter imageListAdapter, VideoViewHolder videoViewHolder, MediaFile mediaFile, int position) {
        this.adapter = imageListAdapter;
        this.holder = videoViewHolder;
        this.status = mediaFile;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageListAdapter imageListAdapter = this.adapter;
        VideoViewHolder videoViewHolder = this.holder;
        MediaFile mediaFile = this.status;
        int position = this.position;
        // In selection mode a click toggles the item; otherwise it opens the viewer
        if (imageListAdapter.selectionMode) {
            // The overlay's visibility holds the toggle state: GONE (8) means not selected, so the
            // item is added. Any other visibility removes it.
            if (videoViewHolder.selectedOverlay.getVisibility() == 8) {
                videoViewHolder.selectedOverlay.setVisibility(0);
                videoViewHolder.selectedIcon.setVisibility(0);
                mediaFile.selected = true;
                imageListAdapter.selectedItems.add(mediaFile);
            } else {
                videoViewHolder.selectedOverlay.setVisibility(8);
                videoViewHolder.selectedIcon.setVisibility(8);
                mediaFile.selected = false;
                imageListAdapter.selectedItems.remove(mediaFile);
            }
            MessageViewModel messageViewModel = imageListAdapter.viewModel;
            HelperUtils.reportSize(imageListAdapter.selectedItems, messageViewModel);
            // Menu item 2 shows the filled icon only when the selection size equals the list size.
            // For example, 3 of 5 selected shows ic_select_all, while 5 of 5 shows
            // fill_select_all_fill.
            if (imageListAdapter.selectedItems.size() != imageListAdapter.imageList.size()) {
                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.ic_select_all);
            }
            if (imageListAdapter.selectedItems.size() == imageListAdapter.imageList.size()) {
                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.fill_select_all_fill);
                return;
            }
            return;
        }
        // AppState.files is refilled in place in imageList order. If it is null nothing is copied,
        // but the viewer is still started.
        ArrayList<File> files = AppState.files;
        if (files != null) {
            files.clear();
        }
        for (MediaFile item : imageListAdapter.imageList) {
            if (files != null) {
                files.add(item.file);
            }
        }
        Intent intent = new Intent(imageListAdapter.context, ItemsViewerActivity.class);
        // positionClicked is the adapter position captured when this listener was created,
        // matching the order of the list built above.
        intent.putExtra("positionClicked", position);
        Context context = imageListAdapter.context;
        context.startActivity(intent);
    }
}
