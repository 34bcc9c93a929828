/*
 * Looks up the five ImageViews of a grid cell once, when the holder is made. @JvmField exposes
 * them as plain fields, so Java listeners such as VideoListItemClickListener read them without
 * getters.
 */
package app.status.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelvavex.savevideos.deleted.R

/**
 * The one grid holder for image_layout and saved_layout.
 */
class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    @JvmField val playIcon: ImageView = itemView.findViewById(R.id.playIcon)
    @JvmField val thumbnailIcon: ImageView = itemView.findViewById(R.id.thumbnailIcon)
    @JvmField val selectedOverlay: ImageView = itemView.findViewById(R.id.selectedOverlay)
    @JvmField val selectedIcon: ImageView = itemView.findViewById(R.id.selectedIcon)
}
