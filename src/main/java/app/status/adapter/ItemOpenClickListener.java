/*
 * Click handling for one item of a MediaListAdapter list. In selection mode a tap flips the item's
 * selected state. It keeps the holder's icon and overlay, the MediaFile flag and the adapter's
 * selectedItems in step, then reports the selection and updates the select-all menu icon. Outside
 * selection mode it copies every file of the adapter's list into the shared AppState.files list
 * and opens ItemsViewerActivity with the tapped position.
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

public final class ItemOpenClickListener implements View.OnClickListener {
  public final MediaListAdapter adapter;
  public final VideoViewHolder holder;
  public final MediaFile status;
  public final int position;

  public ItemOpenClickListener(MediaListAdapter mediaListAdapter, VideoViewHolder videoViewHolder, MediaFile mediaFile, int position) {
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
    // These checks throw if the adapter, holder or item is null.
    Intrinsics.checkNotNullParameter(mediaListAdapter, "this$0");
    Intrinsics.checkNotNullParameter(videoViewHolder, "$holder");
    Intrinsics.checkNotNullParameter(mediaFile, "$status");
    if (mediaListAdapter.selectionMode) {
      // The icon's visibility is read as the current state: 8 is View.GONE, so a hidden icon means
      // the item is being selected, and 0 (View.VISIBLE) shows it.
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
      // Exactly one of these two branches runs: 3 of 5 items selected keeps the plain select-all
      // icon on menu item 2, and 5 of 5 sets the filled one.
      if (mediaListAdapter.selectedItems.size() != mediaListAdapter.mediaList.size()) {
        HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.ic_select_all);
      }
      if (mediaListAdapter.selectedItems.size() == mediaListAdapter.mediaList.size()) {
        HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.fill_select_all_fill);
      }
    } else {
      // The shared list is cleared and refilled in order from the whole adapter list; if
      // AppState.files is null nothing is collected, but the viewer still starts.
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
