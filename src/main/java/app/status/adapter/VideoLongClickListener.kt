/*
 * Handles a long press on a thumbnail. Outside selection mode it starts an action mode whose
 * callback selects the pressed item. Inside selection mode it toggles the item itself, reports the
 * new count and keeps the select-all icon in step.
 */
package app.status.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.status.holder.VideoViewHolder
import app.ui.AppState
import app.util.HelperUtils
import com.pelvavex.savevideos.deleted.Models.ImageVideoUriModel
import com.pelvavex.savevideos.deleted.R

class VideoLongClickListener(
    private val adapter: VideoStatusAdapter,
    private val holder: VideoViewHolder,
    private val video: ImageVideoUriModel
) : View.OnLongClickListener {
    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    override fun onLongClick(v: View): Boolean {
        // inSelectionMode becomes true only in the callback's onPrepareActionMode, so the first
        // long press selects its item there rather than here.
        if (!adapter.inSelectionMode) {

            (v.context as AppCompatActivity).startActionMode(
                VideoActionModeCallback(
                    adapter,
                    holder,
                    video
                )
            )
        } else {
            // Toggle the selection state of the item
            if (holder.selectedIcon.visibility == View.GONE) {
                holder.selectedIcon.visibility = View.VISIBLE
                holder.selectedOverlay.visibility = View.VISIBLE
                video.isSelection = true
                adapter.selectedVideos.add(video)
            } else {
                holder.selectedIcon.visibility = View.GONE
                holder.selectedOverlay.visibility = View.GONE
                video.isSelection = false
                adapter.selectedVideos.remove(video)
            }
            HelperUtils.reportSize(adapter.selectedVideos, adapter.viewModel!!)
            // The select-all icon at index 2 is filled only when every item is selected. With 4
            // items, selecting the 4th fills it, and removing any one reverts it to the outline.
            if (adapter.selectedVideos.size != adapter.videoList.size) {
                // Update the "select all" menu icon
                HelperUtils.setMenuItemIcon(
                    AppState.menu!!,
                    2,
                    R.drawable.ic_select_all
                )
            }
            // update the "select all" menu icon
            if (adapter.selectedVideos.size == adapter.videoList.size) {
                HelperUtils.setMenuItemIcon(
                    AppState.menu!!,
                    2,
                    R.drawable.fill_select_all_fill
                )
            }
        }
        return true
    }

}
