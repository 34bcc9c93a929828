/*
 * RecyclerView adapter for a list of images and videos with multi-select. Only video rows load a
 * Glide thumbnail and get a tap listener, while every row gets the long-press listener that drives
 * selection. Selection lives in selectedVideos and the allSelected and inSelectionMode flags.
 * VideoActionModeCallback and VideoLongClickListener change that state, and onBindViewHolder reads
 * it back to draw overlays. The companion holds one action mode shared by all adapters.
 */
package app.status.adapter

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.media.model.MessageViewModel
import app.status.holder.VideoViewHolder
import app.ui.AppState
import com.bumptech.glide.Glide
import com.pelvavex.savevideos.deleted.Models.ImageVideoUriModel
import com.pelvavex.savevideos.deleted.R

class VideoStatusAdapter(
    @JvmField
    val videoList: ArrayList<ImageVideoUriModel>,
    container: ConstraintLayout,
    messageTextView: TextView
) :
    RecyclerView.Adapter<VideoViewHolder>() {
    companion object {
        @JvmField
        var activeActionMode: ActionMode? = null
    }

    private val mainHandler = Handler()
    @JvmField
    var context: Context? = null
    @JvmField
    var inSelectionMode = false
    @JvmField
    var viewModel: MessageViewModel? = null
    var allSelected = false
    @JvmField
    val selectedVideos = ArrayList<ImageVideoUriModel>()

    var dialog: AlertDialog? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        context = parent.context
        val v: View =
            LayoutInflater.from(context).inflate(R.layout.image_layout, parent, false)
        // A provider scoped to the activity returns the same MessageViewModel each time, so each
        // row creation reassigns the one shared instance.
        viewModel = ViewModelProvider(context as FragmentActivity).get(MessageViewModel::class.java)
        // Rows fade from transparent to opaque over 1000 ms only while AppState.isProcessing is
        // set.
        if (AppState.isProcessing)
            try {
                // animate the item with a duration of one second
                val animation = v.apply { alpha = 0f }.animate()
                animation.alpha(1f)
                animation.duration = 1000L
                animation.start()
            } catch (el: Exception) {
                Log.e("Error", el.toString())
            }
        return VideoViewHolder(v)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // only bind when the list has items
        if (videoList.isNotEmpty()) {
            val item = videoList[position]
            if (item.isVideo) {
                holder.playIcon.visibility = View.VISIBLE
                holder.thumbnailIcon.visibility = View.GONE
                Glide.with(context!!).asBitmap()
                    .load(item.full_path)
                    .into(holder.thumbnail)

                holder.thumbnail.setOnClickListener(
                    VideoItemClickListener(
                        this,
                        holder,
                        item,
                        position
                    )
                )
            }
            holder.thumbnail.setOnLongClickListener(
                VideoLongClickListener(
                    this,
                    holder,
                    item
                )
            )
            // With 3 items all selected, each bind re-flags all 3. Outside selection mode the
            // bound row is unflagged, which clears leftover flags after a deselect-all.
            if (this.allSelected) {
                for(d in selectedVideos)
                    d.isSelection = true
            } else {
                if (!this.inSelectionMode) {
                    item.isSelection = false
                }
            }
            // The overlay is set in both branches, because a recycled holder may still show a
            // previous row's state.
            if (item.isSelection) {
                holder.selectedIcon.visibility = View.VISIBLE
                holder.selectedOverlay.visibility = View.VISIBLE
            } else {
                holder.selectedIcon.visibility = View.GONE
                holder.selectedOverlay.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return videoList.size
    }
}
