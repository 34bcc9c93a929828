/*
 * Binds media entries to grid cells. Video items get a play icon, a Glide-loaded thumbnail and a
 * tap handler, and every item gets a long-press handler. Selection lives both in each MediaFile's
 * selected flag and in selectedItems, steered by selectionMode and selectAll, and on each bind the
 * cell overlay follows the flag. onCreateViewHolder stores the parent's Context, which the bind's
 * Glide call needs, so a view holder must be created before the first bind.
 */
package app.status.adapter

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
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

class VideoListAdapter(
    @JvmField
    val videoList: ArrayList<MediaFile>,
    val container: ConstraintLayout,
    messageTextView: TextView
) : RecyclerView.Adapter<VideoViewHolder>() {
    lateinit var viewModel: MessageViewModel
    @JvmField
    var context: Context? = null
    var  dialog: AlertDialog? = null

    @JvmField
    var  selectionMode: Boolean = false
    var  selectAll: Boolean = false
    @JvmField
    val selectedItems : ArrayList<MediaFile> = arrayListOf()

    init {
        Handler()
    }

    /**
     * Held in the companion, so one action mode is shared by every adapter instance.
     */
    companion object{
        @JvmField
        var actionMode:ActionMode? = null
    }


    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // With an empty list nothing is bound and the holder is left as it was.
        if(videoList.isNotEmpty()){
            val currentItem = videoList[position]
            // The context!! relies on onCreateViewHolder having stored the parent's Context.
            if(currentItem.isMp4) {
                holder.playIcon.visibility = View.VISIBLE
                holder.thumbnailIcon.visibility = View.GONE
                Glide.with(context!!).`as`(Bitmap::class.java).load(currentItem.file).into(holder.thumbnail)
                holder.thumbnail.setOnClickListener(VideoListItemClickListener(this, holder,currentItem ,position))
            }

            holder.thumbnail.setOnLongClickListener(SelectLongClickListener(this,holder,currentItem))

            // With selectAll set, only items already in selectedItems are flagged, not the whole
            // list; outside selection mode the bound item is unselected.
            if (selectAll) {
                selectedItems.forEach { it.selected = true }
            }
            else if (!selectionMode) {
                currentItem.selected = false
            }

            if (currentItem.selected) {
                holder.selectedOverlay.visibility = View.VISIBLE
                holder.selectedIcon.visibility = View.VISIBLE
            } else {
                holder.selectedOverlay.visibility = View.GONE
                holder.selectedIcon.visibility = View.GONE
            }
        }

    }



    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.image_layout, parent, false)
        // The cast needs the RecyclerView to sit in a FragmentActivity; the model is scoped to
        // that activity, so every adapter there gets the same MessageViewModel.
        viewModel = ViewModelProvider(context as FragmentActivity).get(MessageViewModel::class.java)
      // While AppState.isProcessing is true, each new cell fades in from transparent over 1000 ms,
      // and any failure is only logged.
      if(AppState.isProcessing){
          try {
              val swipeOptions = view.apply { alpha = 0f }.animate()
              swipeOptions.alpha(1f)
              swipeOptions.duration = 1000L
              swipeOptions.start()
          } catch (e: Exception) {
              Log.e("Error", e.toString())
          }
      }

        return VideoViewHolder(view)
    }

}
