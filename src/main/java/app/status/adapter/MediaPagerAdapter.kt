/*
 * Backs a ViewPager of media files. Each page inflates one layout, shows a .mp4 as a Glide
 * thumbnail with a play placeholder or a .jpg in a zoomable view, and wires its buttons to
 * listener objects that receive this adapter. Those listeners call back into releasePlayer and
 * removeItem, which share the ExoPlayer, the saved playback fields and mediaFiles. Each page's key
 * is its own inflated View.
 */
package app.status.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.ortiz.touchview.TouchImageView
import com.pelvavex.savevideos.deleted.R
import app.media.task.StatusUtils
import app.ui.AppState
import java.io.File

class MediaPagerAdapter(@JvmField var context: Context?, var mediaFiles: ArrayList<File>) : PagerAdapter() {
    var layoutInflater: LayoutInflater? = null
    /**
     * Every instantiateItem call overwrites these view fields, so they point at the most recently
     * created page. Because the pager also builds neighbouring pages, that may not be the visible
     * one.
     */
    @JvmField var zoomImageView: TouchImageView? = null
    @JvmField var videoPlaceholder: ImageView? = null
    @JvmField var playerView: PlayerView? = null
    @JvmField var progressBar: ProgressBar? = null
    /**
     * Null until a caller assigns it, and null again after releasePlayer. On release, its
     * position, window index and play flag are copied into the next three fields.
     */
    @JvmField var player: ExoPlayer? = null
    @JvmField var playbackPosition: Long = 0
    @JvmField var currentWindow = 0
    @JvmField var playWhenReady = false
    @JvmField var videoThumbnail: ImageView? = null
    @JvmField val playerEventLogger = PlayerEventLogger()
    /**
     * A match returns the object's index in mediaFiles. POSITION_NONE makes the pager destroy and
     * re-create that page when notifyDataSetChanged runs.
     */
    override fun getItemPosition(`object`: Any): Int {
        return if (mediaFiles.contains(`object`)) {
            mediaFiles.indexOf(`object`)
        } else {
            POSITION_NONE
        }
    }
    @SuppressLint("ClickableViewAccessibility", "MissingInflatedId")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The inflater is fetched from context on every call, so context must be non-null here or
        // the cast and the !! throw.
        layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewItem = layoutInflater!!.inflate(R.layout.slidingimages_layout, container, false)

        val layoutControls = viewItem.findViewById<View>(R.id.view2)
        val imgViewBack = viewItem.findViewById<ImageView>(R.id.imageViewBack)
        val imgViewDAD = viewItem.findViewById<ImageView>(R.id.imageViewDaD)
        val imgViewShr = viewItem.findViewById<ImageView>(R.id.imageViewShare)
        val imgViewBack1 = viewItem.findViewById<ImageView>(R.id.imageViewBack1)
        val imgViewDAD1 = viewItem.findViewById<ImageView>(R.id.imageViewDaD1)
        val imgViewShr1 = viewItem.findViewById<ImageView>(R.id.imageViewShare1)



        videoThumbnail = viewItem.findViewById<ImageView>(R.id.videoThumbNail)

        zoomImageView = viewItem.findViewById<TouchImageView>(R.id.imgV)
        videoPlaceholder = viewItem.findViewById<ImageView>(R.id.imgV1)

        val mFile = mediaFiles[position]

        // The type is chosen by substring. "clip.mp4" takes the video branch and "photo.jpg" the
        // image branch. A name with neither keeps the layout's default visibilities and loads
        // nothing.
        if (mFile.getName().contains(".mp4")) {


            videoPlaceholder!!.visibility = View.VISIBLE
            videoThumbnail!!.visibility = View.VISIBLE
            zoomImageView!!.visibility = View.GONE

            Glide.with(context!!).load(mFile).into(videoThumbnail!!)

        } else if (mFile.getName().contains(".jpg")) {
            videoPlaceholder!!.visibility = View.GONE
            videoThumbnail!!.visibility = View.GONE
            zoomImageView!!.visibility = View.VISIBLE

            Glide.with(context!!).load(mFile).into(zoomImageView!!)

        }
        // The icon follows the outer pager in AppState, not this adapter's position: when its
        // current item is 2, both action buttons show the delete icon, otherwise the download
        // icon. AppState.viewPager must be set or the !! throws.
        val pos = AppState.viewPager!!.currentItem

        val drawable = if (pos == 2) {
            R.drawable.ic_delete
        } else R.drawable.ic_baseline_download_24

        imgViewDAD.setImageDrawable(drawable?.let { ContextCompat.getDrawable(context!!, it) })
        imgViewDAD1.setImageDrawable(drawable?.let { ContextCompat.getDrawable(context!!, it) })

        videoPlaceholder!!.setOnClickListener(
            PlayVideoClickListener(
                this@MediaPagerAdapter,
                viewItem,
                layoutControls,
                imgViewBack,
                imgViewDAD,
                imgViewShr,
                mFile
            )
        )
        imgViewBack.setOnClickListener(FinishActivityListener(this))
        imgViewDAD.setOnClickListener(DeleteOnClick(2, this, mFile, position))
        imgViewShr.setOnClickListener(ShareClickListener(mFile, ".jpg", this))
        imgViewBack1.setOnClickListener(FinishActivityClickListener(this))
        imgViewDAD1.setOnClickListener(DeleteStatusClick(2, this, mFile, position))
        imgViewShr1.setOnClickListener(ShareStatusClick(this, mFile, ".jpg"))

        zoomImageView!!.setOnClickListener(
            ImageToggleControlsClick(
                layoutControls,
                imgViewBack,
                imgViewDAD,
                imgViewDAD1,
                imgViewShr,
                2,
                this
            )
        )
        viewItem.setOnTouchListener(
            ToggleOverlayTouchListener(
                layoutControls,
                imgViewBack,
                imgViewDAD,
                imgViewDAD1,
                imgViewShr,
                2,
                this
            )
        )
        videoThumbnail!!.setOnClickListener(
            ToggleControlsClick(
                layoutControls,
                imgViewBack,
                imgViewDAD,
                imgViewDAD1,
                imgViewShr,
                2,
                this
            )
        )

        // The pager expects instantiateItem to add the view itself. Returning that same View makes
        // it the page key that isViewFromObject and destroyItem compare against.
        container.addView(viewItem)
        return viewItem
    }

    /**
     * Returns at once when no player exists, so repeated calls do nothing. Otherwise it stores
     * position, window index and play flag, detaches the logger, releases the player and clears
     * the reference.
     */
    fun releasePlayer() {
        if (player == null) return
        playbackPosition = player!!.currentPosition
        currentWindow = player!!.currentWindowIndex
        playWhenReady = player!!.playWhenReady

        player!!.removeListener(playerEventLogger)
        player!!.release()
        player = null
    }

    /**
     * position must lie in 0 until size or removeAt throws. Emptying the list finishes the
     * activity, which requires context to be an Activity. StatusUtils.updateStatusView runs in
     * either case.
     */
    fun removeItem(position: Int) {
        mediaFiles.removeAt(position)
        notifyDataSetChanged()
        if (mediaFiles.size == 0) {
            (context as Activity).finish()
        }
        StatusUtils.updateStatusView()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)
    }

    override fun getCount(): Int {
        return mediaFiles.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Logs each playback state change under the tag "Tag". For example, STATE_READY logs "changed
     * state to ExoPlayer.STATE_READY     -". The labels are padded to equal width so log lines
     * align.
     */
    class PlayerEventLogger : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            var stateString: String? = null
            when (playbackState) {
                Player.STATE_IDLE -> stateString = "ExoPlayer.STATE_IDLE      -"
                Player.STATE_BUFFERING -> stateString = "ExoPlayer.STATE_BUFFERING -"
                Player.STATE_READY -> stateString = "ExoPlayer.STATE_READY     -"
                Player.STATE_ENDED -> stateString = "ExoPlayer.STATE_ENDED     -"
                else -> stateString = "UNKNOWN_STATE             -"
            }
            Log.d("Tag", "changed state to $stateString")
        }
    }
}
