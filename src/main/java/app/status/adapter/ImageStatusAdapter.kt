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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.pelvavex.savevideos.deleted.Models.ImageVideoUriModel
import com.pelvavex.savevideos.deleted.R
import app.media.model.MessageViewModel
import app.status.viewholder.VideoViewHolder
import app.ui.AppState

/**
 * Grid adapter for status images. Selection state lives here and is changed by the click
 * listeners.
 */
class ImageStatusAdapter(
    val imageList: ArrayList<ImageVideoUriModel>,
    container: ConstraintLayout,
    messageTextView: TextView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null
    var selectionMode = false
    var viewModel: MessageViewModel? = null
    var allSelected = false
    val selectedList = ArrayList<ImageVideoUriModel>()
    var dialog: AlertDialog? = null
    companion object{
        /**
         * Shared across instances so listeners and the save coroutine can finish the current mode.
         */
        var actionMode: ActionMode? = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: VideoViewHolder = holder as VideoViewHolder
        if (imageList.isNotEmpty()) {
            val model: ImageVideoUriModel = this.imageList[position]
            // Only non-video items whose path ends in ".jpg" get an image load and a tap listener
            // here.
            if (!model.isVideo && model.full_path.path!!.endsWith(".jpg")) {
                viewHolder.imgBack.visibility = View.GONE
                viewHolder.imgShare.visibility = View.GONE
                val fMBuilder: RequestBuilder<Bitmap> = Glide.with(context!!).asBitmap()
                fMBuilder.load(model.full_path)
                fMBuilder.into(viewHolder.imageView)
                viewHolder.imageView.setOnClickListener(
                    ItemSelectClickListener(this, viewHolder, model, position)
                )
            }
            viewHolder.imageView.setOnLongClickListener(
                ImageLongClickListener(this, viewHolder, model)
            )
            // Under select-all, every selected item is flagged. Outside selection mode the bound
            // item is unflagged, so stale flags clear on rebind.
            if (allSelected) {
                for (imageVideoUriModel in this.selectedList) {
                    imageVideoUriModel.isSelection = true
                }
            } else if (!selectionMode) {
                model.isSelection = false
            }
            if (model.isSelection) {
                viewHolder.imgDaD.visibility = View.VISIBLE
                viewHolder.imgDaD1.visibility = View.VISIBLE
            } else {
                viewHolder.imgDaD.visibility = View.GONE
                viewHolder.imgDaD1.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // onBindViewHolder relies on this context being set before any bind.
        context = viewGroup.context
        val layoutInflater = LayoutInflater.from(context).inflate(R.layout.image_layout,
            viewGroup, false)
        // The context must be a FragmentActivity. The view model is activity-scoped and shared
        // with the listeners.
        viewModel = ViewModelProviders.of((context as FragmentActivity))[MessageViewModel::class.java]
        // Failures in this block are only logged, so the holder is still created.
        if (AppState.isProcessing){
            try {
                val viewAnimator = d.f.a.a.c_2.a(layoutInflater)
                viewAnimator.a()
                viewAnimator.a.b = 1000L
                viewAnimator.d()}catch (e: java.lang.Exception){
                    Log.e("Error", e.toString())
            }

        }
        return VideoViewHolder(layoutInflater)
    }

    override fun getItemCount(): Int {
        return this.imageList.size
    }
}
