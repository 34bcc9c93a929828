/*
 * Binds status media items to RecyclerView rows and holds the multi-select state that the click
 * and long-press listeners change. onCreateViewHolder saves the parent's context and the
 * activity-scoped MessageViewModel into fields. Bind code and listeners dereference those fields,
 * so they rely on a row having been created first. onBindViewHolder loads .jpg images with Glide,
 * attaches the listeners and shows each row's overlay from its model's isSelection flag. The
 * companion holds one ActionMode shared by every adapter instance.
 */
package app.status.adapter

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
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
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.pelvavex.savevideos.deleted.Models.ImageVideoUriModel
import com.pelvavex.savevideos.deleted.R
import app.media.model.MessageViewModel
import app.status.holder.VideoViewHolder
import app.ui.AppState

class ImageStatusAdapter(
    @JvmField
    val imageList: ArrayList<ImageVideoUriModel>,
    container: ConstraintLayout,
    messageTextView: TextView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var context: Context? = null
    @JvmField
    var selectionMode = false
    @JvmField
    var viewModel: MessageViewModel? = null
    var allSelected = false
    @JvmField
    val selectedList = ArrayList<ImageVideoUriModel>()
    /**
     * Progress dialog shown while the selected files are saved, and cancelled by the save
     * coroutine when it finishes.
     */
    var dialog: AlertDialog? = null
    companion object{
        /**
         * Static, so the mode set by one adapter's listener is the one every instance sees.
         */
        @JvmField
        var actionMode: ActionMode? = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: VideoViewHolder = holder as VideoViewHolder
        if (imageList.isNotEmpty()) {
            val model: ImageVideoUriModel = this.imageList[position]
            // Only non-video items whose path ends in .jpg get a thumbnail load and a click
            // listener here; other items skip this block.
            if (!model.isVideo && model.full_path.path!!.endsWith(".jpg")) {
                viewHolder.playIcon.visibility = View.GONE
                viewHolder.thumbnailIcon.visibility = View.GONE
                val requestBuilder: RequestBuilder<Bitmap> = Glide.with(context!!).asBitmap()
                requestBuilder.load(model.full_path)
                requestBuilder.into(viewHolder.thumbnail)
                viewHolder.thumbnail.setOnClickListener(
                    ItemSelectClickListener(this, viewHolder, model, position)
                )
            }
            // Every item, whatever its type, gets a long-press listener that captures this holder
            // and model.
            viewHolder.thumbnail.setOnLongClickListener(
                ImageLongClickListener(this, viewHolder, model)
            )
            // When all items are selected, the flag is raised on every selected model. Outside
            // selection mode, the flag is cleared so no stale mark is drawn.
            if (allSelected) {
                for (imageVideoUriModel in this.selectedList) {
                    imageVideoUriModel.isSelection = true
                }
            } else if (!selectionMode) {
                model.isSelection = false
            }
            // Both branches set visibility, because a recycled holder may still show the state of
            // its previous item.
            if (model.isSelection) {
                viewHolder.selectedOverlay.visibility = View.VISIBLE
                viewHolder.selectedIcon.visibility = View.VISIBLE
            } else {
                viewHolder.selectedOverlay.visibility = View.GONE
                viewHolder.selectedIcon.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The context is captured here for use by bind code and listeners; it must be a
        // FragmentActivity for the cast to the ViewModel owner to succeed.
        context = viewGroup.context
        val view = LayoutInflater.from(context).inflate(R.layout.image_layout,
            viewGroup, false)
        // Scoped to the activity, so every adapter and fragment in it shares the same
        // MessageViewModel.
        viewModel = ViewModelProvider((context as FragmentActivity))[MessageViewModel::class.java]
        // While AppState.isProcessing is set, each new row fades in from transparent over 1000 ms.
        if (AppState.isProcessing){
            try {
                val viewAnimator = view.apply { alpha = 0f }.animate()
                viewAnimator.alpha(1f)
                viewAnimator.duration = 1000L
                viewAnimator.start()}catch (e: java.lang.Exception){
                    Log.e("Error", e.toString())
            }

        }
        return VideoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.imageList.size
    }
}
