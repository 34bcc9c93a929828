/*
 * Click handling for one item of an ImageStatusAdapter list of ImageVideoUriModel entries. In
 * selection mode a tap toggles the item and keeps the holder's icon and overlay, the model's
 * selection flag and the adapter's selectedList in step. It then passes the list to
 * HelperUtils.reportSize and switches the select-all menu icon. Otherwise it refills the shared
 * AppState.uris list with each model's full path and opens ItemsViewerActivity with the tapped
 * position.
 */
package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvavex.savevideos.deleted.Models.ImageVideoUriModel;
import com.pelvavex.savevideos.deleted.R;
import com.pelvavex.savevideos.deleted.activities.ItemsViewerActivity;

import java.util.ArrayList;

import app.media.model.MessageViewModel;
import app.status.holder.VideoViewHolder;
import app.ui.AppState;
import app.util.HelperUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectClickListener implements View.OnClickListener {
  public final ImageStatusAdapter adapter;
  public final VideoViewHolder holder;
  public final ImageVideoUriModel status;
  public final int position;

  public ItemSelectClickListener(ImageStatusAdapter imageStatusAdapter, VideoViewHolder videoViewHolder, ImageVideoUriModel imageVideoUriModel, int position) {
    this.adapter = imageStatusAdapter;
    this.holder = videoViewHolder;
    this.status = imageVideoUriModel;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    ImageStatusAdapter imageStatusAdapter = this.adapter;
    VideoViewHolder videoViewHolder = this.holder;
    ImageVideoUriModel imageVideoUriModel = this.status;
    int position = this.position;
    // A null adapter, holder or model makes these checks throw before any state changes.
    Intrinsics.checkNotNullParameter(imageStatusAdapter, "this$0");
    Intrinsics.checkNotNullParameter(videoViewHolder, "$holder");
    Intrinsics.checkNotNullParameter(imageVideoUriModel, "$status");
    if (imageStatusAdapter.selectionMode) {
      // The holder's icon is read as the current state, not the model's flag: View.GONE (8) means
      // select, and any other visibility means deselect.
      if (videoViewHolder.selectedIcon.getVisibility() == 8) {
        videoViewHolder.selectedIcon.setVisibility(0);
        videoViewHolder.selectedOverlay.setVisibility(0);
        imageVideoUriModel.setSelection(true);
        imageStatusAdapter.selectedList.add(imageVideoUriModel);
      } else {
        videoViewHolder.selectedIcon.setVisibility(8);
        videoViewHolder.selectedOverlay.setVisibility(8);
        imageVideoUriModel.setSelection(false);
        imageStatusAdapter.selectedList.remove(imageVideoUriModel);
      }
      // The view model must be set while selection mode is on, or checkNotNull throws before
      // reportSize is reached.
      MessageViewModel messageViewModel = imageStatusAdapter.viewModel;
      Intrinsics.checkNotNull(messageViewModel);
      HelperUtils.reportSize(imageStatusAdapter.selectedList, messageViewModel);
      // The two size tests are complementary: with 4 of 6 images selected the plain select-all
      // icon is set, and with 6 of 6 the filled icon.
      if (imageStatusAdapter.selectedList.size() != imageStatusAdapter.imageList.size()) {
        HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.ic_select_all);
      }
      if (imageStatusAdapter.selectedList.size() == imageStatusAdapter.imageList.size()) {
        HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.fill_select_all_fill);
      }
    } else {
      // The URIs are rebuilt in the order of imageList; a null AppState.uris skips collection, but
      // the viewer is still opened.
      ArrayList<Uri> arrayList = AppState.uris;
      if (arrayList != null) {
        arrayList.clear();
      }
      for (ImageVideoUriModel model : imageStatusAdapter.imageList) {
        ArrayList<Uri> arrayList2 = AppState.uris;
        if (arrayList2 != null) {
          arrayList2.add(model.getFull_path());
        }
      }
      Intent intent = new Intent(imageStatusAdapter.context, ItemsViewerActivity.class);
      intent.putExtra("positionClicked", position);
      Context context = imageStatusAdapter.context;
      Intrinsics.checkNotNull(context);
      context.startActivity(intent);
    }
  }
}
