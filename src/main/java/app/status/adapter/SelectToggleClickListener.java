/*
 * Click handling for one item of a MediaListAdapter list. While selection mode is on, a tap
 * toggles the item's selection across the holder's icon and overlay, the MediaFile flag and the
 * adapter's selectedItems. It then reports the list and sets the select-all menu icon. With
 * selection mode off, it rebuilds the shared AppState.files from every item of the adapter's list
 * and opens ItemsViewerActivity at the tapped position.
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
import kotlin.jvm.internal.Intrinsics;

public final class SelectToggleClickListener implements View.OnClickListener {
  public final MediaListAdapter adapter;
  public final VideoViewHolder holder;
  public final MediaFile status;
  public final int position;

  public SelectToggleClickListener(MediaListAdapter mediaListAdapter, VideoViewHolder videoViewHolder, MediaFile mediaFile, int position) {
    this.adapter = mediaListAdapter;
    this.holder = videoViewHolder;
    this.status = mediaFile;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    MediaListAdapter mediaListAdapter = this.adapter;
    VideoViewHolder videoViewHolder = this.holder;
    MediaFile mediaFile = this.status;
    int position = this.position;
    // A null adapter, holder or item makes these checks throw before anything is changed.
    Intrinsics.checkNotNullParameter(mediaListAdapter, "this$0");
    Intrinsics.checkNotNullParameter(videoViewHolder, "$holder");
    Intrinsics.checkNotNullParameter(mediaFile, "$status");
    if (mediaListAdapter.selectionMode) {
      // View.GONE (8) on the selected icon means the item is not yet selected, so this tap selects
      // it; any other visibility deselects it.
      if (videoViewHolder.selectedIcon.getVisibility() == 8) {
        videoViewHolder.selectedIcon.setVisibility(0);
        videoViewHolder.selectedOverlay.setVisibility(0);
        mediaFile.selected = true;
        mediaListAdapter.selectedItems.add(mediaFile);
      } else {
        videoViewHolder.selectedIcon.setVisibility(8);
        videoViewHolder.selectedOverlay.setVisibility(8);
        mediaFile.selected = false;
        mediaListAdapter.selectedItems.remove(mediaFile);
      }
      MessageViewModel messageViewModel = mediaListAdapter.viewModel;
      Intrinsics.checkNotNull(messageViewModel);
      HelperUtils.reportSize(mediaListAdapter.selectedItems, messageViewModel);
      // Only one branch applies: with 2 of 7 selected the plain select-all icon is set on menu
      // item 2, and with 7 of 7 the filled icon.
      if (mediaListAdapter.selectedItems.size() != mediaListAdapter.mediaList.size()) {
        HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.ic_select_all);
      }
      if (mediaListAdapter.selectedItems.size() == mediaListAdapter.mediaList.size()) {
        HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.fill_select_all_fill);
      }
    } else {
      // The shared file list is emptied and refilled in the adapter's order; when AppState.files
      // is null the loop adds nothing, and the viewer still opens.
      ArrayList<File> arrayList = AppState.files;
      if (arrayList != null) {
        arrayList.clear();
      }
      for (MediaFile mediaFile2 : mediaListAdapter.mediaList) {
        ArrayList<File> arrayList2 = AppState.files;
        if (arrayList2 != null) {
          arrayList2.add(mediaFile2.file);
        }
      }
      Intent intent = new Intent(mediaListAdapter.context, ItemsViewerActivity.class);
      intent.putExtra("positionClicked", position);
      Context context = mediaListAdapter.context;
      Intrinsics.checkNotNull(context);
      context.startActivity(intent);
    }
  }
}
