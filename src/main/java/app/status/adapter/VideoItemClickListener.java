/*
 * Click handler for one video in a grid, working in two modes set by the adapter's inSelectionMode
 * flag. In selection mode the tap flips this item's selection, keeping the overlay, the check
 * icon, the model's flag and the adapter's selectedVideos list in step. It then reports the
 * selection to the view model and updates the select-all icon of AppState.menu item 2. Otherwise
 * it refills the shared AppState.uris list with every video's full path and opens
 * ItemsViewerActivity at the clicked position.
 */
package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvavex.savevideos.deleted.Models.ImageVideoUriModel;
import com.pelvavex.savevideos.deleted.R;
import com.pelvavex.savevideos.deleted.activities.ItemsViewerActivity;

import app.media.model.MessageViewModel;
import app.status.holder.VideoViewHolder;
import app.ui.AppState;
import app.util.HelperUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class VideoItemClickListener implements android.view.View.OnClickListener {

    public final VideoStatusAdapter adapter;

    public final VideoViewHolder holder;

    public final int position;

    public final ImageVideoUriModel status;

    public VideoItemClickListener(VideoStatusAdapter videoStatusAdapter, VideoViewHolder videoViewHolder, ImageVideoUriModel imageVideoUriModel, int i) {

        this.adapter = videoStatusAdapter;

        this.holder = videoViewHolder;

        this.status = imageVideoUriModel;

        this.position = i;

    }

    @Override // android.view.View.OnClickListener

    public final void onClick(View view) {

        VideoStatusAdapter videoStatusAdapter = this.adapter;

        VideoViewHolder videoViewHolder = this.holder;

        ImageVideoUriModel imageVideoUriModel = this.status;

        int i = this.position;

        Intrinsics.checkNotNullParameter(videoStatusAdapter, "this$0");

        Intrinsics.checkNotNullParameter(videoViewHolder, "$holder");

        Intrinsics.checkNotNullParameter(imageVideoUriModel, "$status");

        if (videoStatusAdapter.inSelectionMode) {

            // The overlay's GONE state (8) marks the item as unselected; any other visibility is
            // treated as selected, and the tap undoes it.
            if (videoViewHolder.selectedOverlay.getVisibility() == 8) {

                videoViewHolder.selectedOverlay.setVisibility(0);

                videoViewHolder.selectedIcon.setVisibility(0);

                imageVideoUriModel.setSelection(true);

                videoStatusAdapter.selectedVideos.add(imageVideoUriModel);

            } else {

                videoViewHolder.selectedOverlay.setVisibility(8);

                videoViewHolder.selectedIcon.setVisibility(8);

                imageVideoUriModel.setSelection(false);

                videoStatusAdapter.selectedVideos.remove(imageVideoUriModel);
            }

            MessageViewModel viewModel = videoStatusAdapter.viewModel;

            Intrinsics.checkNotNull(viewModel);

            HelperUtils.reportSize(videoStatusAdapter.selectedVideos, viewModel);

            // Example: with 5 videos, 4 selected gives the plain select-all icon; selecting the
            // fifth makes 5 equal 5 and shows the filled icon.
            if (videoStatusAdapter.selectedVideos.size() != videoStatusAdapter.videoList.size()) {

                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.ic_select_all);
            }

            if (videoStatusAdapter.selectedVideos.size() == videoStatusAdapter.videoList.size()) {

                HelperUtils.setMenuItemIcon(AppState.menu, 2, R.drawable.fill_select_all_fill);
                return;
            }
            return;
        }

        ArrayList<Uri> arrayList = AppState.uris;

        // AppState.uris may be null; the activity is still started, with nothing collected.
        if (arrayList != null) {

            arrayList.clear();
        }

        // URIs are added in videoList order, so the shared list lines up with the adapter's item
        // order.
        for (ImageVideoUriModel imageVideoUriModel2 : videoStatusAdapter.videoList) {

            ArrayList<Uri> arrayList2 = AppState.uris;

            if (arrayList2 != null) {

                arrayList2.add(imageVideoUriModel2.getFull_path());
            }
        }

        Intent intent = new Intent(videoStatusAdapter.context, ItemsViewerActivity.class);

        intent.putExtra("positionClicked", i);

        Context context = videoStatusAdapter.context;

        Intrinsics.checkNotNull(context);

        context.startActivity(intent);
    }
}
