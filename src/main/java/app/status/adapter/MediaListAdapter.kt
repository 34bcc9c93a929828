/*
 * Feeds a RecyclerView from mediaList, inflating saved_layout rows into VideoViewHolder and
 * loading a Glide bitmap thumbnail for JPEG and MP4 items. A JPEG tap goes to
 * SelectToggleClickListener, an MP4 tap to ItemOpenClickListener, and every long press to
 * MediaListLongClickListener, each given this adapter so it can change the selection state held
 * here. DeleteFilesContinuation works on the same state: it walks selectedItems, removes each from
 * mediaList, cancels dialog, shows messageView once the list is empty and finishes the shared
 * actionMode. onCreateViewHolder must run before any bind, because it stores the context used by
 * Glide.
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
import app.media.model.MediaFile
import app.media.model.MessageViewModel
import app.status.holder.VideoViewHolder
import app.ui.AppState
import com.bumptech.glide.Glide
import com.pelvavex.savevideos.deleted.R

class MediaListAdapter(
    @JvmField
    val mediaList: ArrayList<MediaFile>,
    container: ConstraintLayout,
    val messageView: TextView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val refreshHandler: Handler = Handler()
    @JvmField
    var context: Context? = null
    @JvmField
    var selectionMode: Boolean = false
    var selectAll = false
    @JvmField
    var viewModel: MessageViewModel? = null
    var dialog: AlertDialog? = null
    /**
     * Holds the items picked for deletion; DeleteFilesContinuation iterates it and uses its size
     * for both the progress maximum and the toast count.
     */
    @JvmField
    val selectedItems = arrayListOf<MediaFile>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val savedHolder = holder as VideoViewHolder
        if (mediaList.isNotEmpty()) {
            val mediaFile = mediaList[position]
            // JPEG rows hide both icons, while an MP4 row shows the play icon instead. An item
            // matching neither test gets no thumbnail or tap listener from this method.
            if (!mediaFile.isMp4 && mediaFile.title.endsWith(".jpg")) {
                savedHolder.playIcon.visibility = View.GONE
                savedHolder.thumbnailIcon.visibility = View.GONE
                Glide.with(context!!).asBitmap().load(mediaFile.file).into(savedHolder.thumbnail)
                savedHolder.thumbnail
                    .setOnClickListener(
                        SelectToggleClickListener(
                            this,
                            savedHolder,
                            mediaFile,
                            position
                        )
                    )
            }
            if (mediaFile.isMp4) {
                savedHolder.playIcon.visibility = View.VISIBLE
                savedHolder.thumbnailIcon.visibility = View.GONE
                Glide.with(context!!).asBitmap().load(mediaFile.file).into(savedHolder.thumbnail)
                savedHolder.thumbnail.setOnClickListener(
                    ItemOpenClickListener(this, savedHolder, mediaFile, position)
                )
            }

            savedHolder.thumbnail
                .setOnLongClickListener(MediaListLongClickListener(this, savedHolder, mediaFile))
            // For example, with selectionMode and selectAll both false, the bound item's flag is
            // cleared and its overlay and check icon are hidden; with selectAll true, every entry
            // in selectedItems is flagged before the bound item's own flag is read.
            if (selectAll) {
                for (filesSelected in selectedItems) {
                    filesSelected.selected = true
                }
            } else if (!selectionMode) {
                mediaFile.selected = false
            }
            if (mediaFile.selected) {
                savedHolder.selectedOverlay.visibility = View.VISIBLE
                savedHolder.selectedIcon.visibility = View.VISIBLE
            } else {
                savedHolder.selectedOverlay.visibility = View.GONE
                savedHolder.selectedIcon.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.saved_layout, parent, false)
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
        return mediaList.size
    }

    companion object {
        /**
         * All instances share this through the companion. DeleteFilesContinuation finishes it with
         * a non-null assertion, so it must be set before a deletion runs.
         */
        @JvmField
        var actionMode: ActionMode? = null
    }
}
