/*
 * Feeds a RecyclerView from a list of MediaFile entries, inflating image_layout rows into
 * VideoViewHolder and loading each JPEG item as a bitmap thumbnail with Glide. onCreateViewHolder
 * must run before any bind, because it stores the context that onBindViewHolder dereferences and
 * fetches the activity-scoped MessageViewModel. Taps and long presses go to
 * StatusItemClickListener and ItemLongClickListener, which are given this adapter so they can
 * reach its selection fields. Selection lives on each MediaFile's selected flag, and
 * selectionMode, selectAll and selectedItems decide on every bind whether that flag survives and
 * whether the overlay shows.
 */
package app.status.adapter

import android.app.AlertDialog
import android.content.Context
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
import app.media.model.MediaFile
import app.media.model.MessageViewModel
import app.status.holder.VideoViewHolder
import app.ui.AppState
import com.bumptech.glide.Glide
import com.pelvavex.savevideos.deleted.R

class ImageListAdapter(
    @JvmField
    val imageList: ArrayList<MediaFile>,
    val container: ConstraintLayout,
    messageTextView: TextView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var context: Context? = null
    @JvmField
    var selectionMode: Boolean = false
    @JvmField
    var viewModel: MessageViewModel? = null
    var selectAll = false
    @JvmField
    val selectedItems = arrayListOf<MediaFile>()
    var dialog: AlertDialog? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageHolder = holder as VideoViewHolder

        if (imageList.isNotEmpty()) {
            val mediaFile = imageList[position]

            // Only items that are not MP4 and whose title ends in ".jpg" get a thumbnail and a tap
            // listener; any other item is left untouched by this block.
            if (!mediaFile.isMp4 && mediaFile.title.endsWith(".jpg")) {
                imageHolder.playIcon.visibility = View.GONE
                imageHolder.thumbnailIcon.visibility = View.GONE

                Glide.with(context!!)
                    .asBitmap()
                    .load(mediaFile.file)
                    .into(imageHolder.thumbnail)

                imageHolder.thumbnail.setOnClickListener(
                    StatusItemClickListener(this, imageHolder, mediaFile, position)
                )
            }

            imageHolder.thumbnail.setOnLongClickListener(
                ItemLongClickListener(this, imageHolder, mediaFile)
            )

            // With selectAll on, every entry of selectedItems is flagged, not only the bound one;
            // otherwise, outside selection mode the bound item's flag is cleared, so leaving
            // selection mode resets each row as it is rebound.
            if (selectAll) {
                for (selected in selectedItems) {
                    selected.selected = true
                }
            } else if (!selectionMode) {
                mediaFile.selected = false
            }

            if (mediaFile.selected) {
                imageHolder.selectedOverlay.visibility = View.VISIBLE
                imageHolder.selectedIcon.visibility = View.VISIBLE
            } else {
                imageHolder.selectedOverlay.visibility = View.GONE
                imageHolder.selectedIcon.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.image_layout, parent, false)
        // The cast requires the parent's context to be a FragmentActivity, and the provider hands
        // back the same activity-scoped model on each call.
        viewModel = ViewModelProvider(context as FragmentActivity).get(MessageViewModel::class.java)
        if (AppState.isProcessing) {
            try {
                view.apply { alpha = 0f }.animate().apply {
                    alpha(1f)
                    duration = 1000L
                    start()
                }
            } catch (e: Exception) {
                Log.e("Error", e.toString())
            }
        }
        return VideoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    companion object {
        @JvmField
        var actionMode: ActionMode? = null
    }
}
