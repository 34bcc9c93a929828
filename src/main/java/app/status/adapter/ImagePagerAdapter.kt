/*
 * Shows a list of media Uris as swipeable pages. Paths ending in ".mp4" get a Glide thumbnail and
 * start an ExoPlayer in the page's PlayerView when the frame is tapped. Every other Uri loads into
 * a zoomable TouchImageView. The view and player fields are shared by all pages: each
 * instantiateItem overwrites them, and a video tap points them back at the tapped page.
 * releasePlayer stores the position, window and play flag that the next video tap uses to resume.
 */
package app.status.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import app.ui.AppState
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Player.STATE_BUFFERING
import com.google.android.exoplayer2.Player.STATE_READY
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.PlayerView
import com.ortiz.touchview.TouchImageView
import com.pelvavex.savevideos.deleted.R

/**
 * Page order and getCount both come from imageUrls. context is dereferenced with !! whenever a
 * page is built or a video is tapped, so it must be non-null at those times.
 */
class ImagePagerAdapter(
    @JvmField var context: Context?,
    private val imageUrls: ArrayList<Uri>,
) : PagerAdapter() {

    private var inflater: LayoutInflater? = null
    /**
     * These view fields are reassigned for each page built, so after the pager builds neighbouring
     * pages they refer to the most recently built one.
     */
    var touchImage: TouchImageView? = null
    var thumbnail: ImageView? = null
    var videoFrame: ImageView? = null
    lateinit var playerView: PlayerView
    var progressBar: ProgressBar? = null
    @JvmField var player: ExoPlayer? = null

    /**
     * Written by releasePlayer and read on the next video tap. For example, releasing at 12000 ms
     * leaves 12000 here, so the next player seeks to that point.
     */
    var playbackPosition: Long = 0
    var currentWindow: Int = 0
    var playWhenReady: Boolean = false

    @SuppressLint("ClickableViewAccessibility", "MissingInflatedId")
    override fun instantiateItem(
        container: ViewGroup,
        position: Int,
    ): Any {

        // A null context makes this cast throw, because null cannot be cast to the non-null
        // LayoutInflater.
        inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the page is added to the container explicitly just before
        // returning.
        val imageLayout = inflater!!.inflate(R.layout.slidingimages_layout, container, false)
        val imageBack = imageLayout.findViewById(R.id.view2) as View
        val back = imageLayout.findViewById(R.id.imageViewBack) as ImageView
        val save = imageLayout.findViewById(R.id.imageViewDaD) as ImageView
        val share = imageLayout.findViewById(R.id.imageViewShare) as ImageView

        // The second set of controls, suffixed 1, gets its own listener classes for close and
        // save.
        val back1 = imageLayout.findViewById(R.id.imageViewBack1) as ImageView
        val save1 = imageLayout.findViewById(R.id.imageViewDaD1) as ImageView
        val share1 = imageLayout.findViewById(R.id.imageViewShare1) as ImageView

        touchImage = imageLayout.findViewById(R.id.imgV) as TouchImageView
        thumbnail = imageLayout.findViewById(R.id.videoThumbNail) as ImageView
        videoFrame = imageLayout.findViewById(R.id.imgV1) as ImageView?

        val imageUri = imageUrls[position]

        // The page type is chosen by a case-sensitive extension check. "/a/b.mp4" takes the video
        // branch, while "b.MP4" or "b.jpg" shows as an image. A Uri with no path throws here.
        if (imageUri.path!!.endsWith(".mp4")) {
            videoFrame!!.visibility = View.VISIBLE
            thumbnail!!.visibility = View.VISIBLE

            touchImage!!.visibility = View.GONE

            // Glide is given the video Uri itself, so the thumbnail shows a frame decoded from the
            // video.
            Glide.with(context!!).load(imageUrls[position]).into(thumbnail!!)

        } else {
            videoFrame!!.visibility = View.GONE
            thumbnail!!.visibility = View.GONE

            touchImage!!.visibility = View.VISIBLE
            Glide.with(context!!).load(imageUrls[position]).into(touchImage!!)
        }

        // the save buttons are hidden while the pager sits on this index
        val count = AppState.viewPager!!.childCount-1

        // count is the pager's attached child count minus one. With 3 attached children, count is
        // 2, so sitting on item 2 hides both save buttons.
        if(AppState.viewPager!!.currentItem == count){
            save.visibility = View.GONE
            save1.visibility = View.GONE
        }else{
            save.visibility = View.VISIBLE
            save1.visibility = View.VISIBLE
        }


        // Playback starts only from this tap, not when the page is built.
        videoFrame!!.setOnClickListener {
            // The shared fields are pointed at this page's views, not the last page created.
            playerView = imageLayout.findViewById(R.id.player_view) as PlayerView
            thumbnail = imageLayout.findViewById(R.id.videoThumbNail) as ImageView
            videoFrame = it as ImageView
            if (imageUri.path!!.endsWith(".mp4")) {
                playerView!!.visibility = View.VISIBLE
                thumbnail!!.visibility = View.GONE
                videoFrame!!.visibility = View.GONE

                // A timeout of 0 keeps the controller visible until the state listener below
                // changes it.
                playerView!!.controllerShowTimeoutMs = 0

                // A player built on an earlier tap is released before this one replaces it.
                player?.release()
                player = SimpleExoPlayer.Builder(context!!).build()

                // While buffering, the controller hides after 1 s; once ready, it hides after 3 s.
                player!!.addListener(object:Player.Listener{
                    override fun onPlaybackStateChanged(state: Int) {

                        when(state){
                            STATE_BUFFERING -> {
                                playerView!!.controllerShowTimeoutMs = 1000
                            }
                            STATE_READY -> {
                                playerView!!.controllerShowTimeoutMs = 3000

                            }
                        }
                    }
                })
                // The restored flag is applied here, but the later assignment to true decides how
                // playback starts.
                player!!.playWhenReady = playWhenReady

                playerView!!.player = player
                player!!.setAudioAttributes(AudioAttributes.DEFAULT, true)

                playerView!!.controllerShowTimeoutMs = 3000

                // This listener only logs state changes, and releasePlayer removes it again.
                player!!.addListener(listener)

                val mediaItem = MediaItem.fromUri(imageUri)
                player?.setMediaItem(mediaItem)
                player?.playWhenReady = true

                // playerView.player is the player just assigned, so this restores the saved window
                // and position. With the default zeros, playback starts at the beginning.
                playerView!!.player?.seekTo(currentWindow, playbackPosition)
                // prepare comes after the media item and seek are set, so loading begins at the
                // restored position.
                player!!.prepare()

            }
        }
        // Each listener receives this adapter and the page's Uri. The share listeners are also
        // given the ".mp4" extension.
        back.setOnClickListener(CloseClickListener(this))
        save.setOnClickListener(SaveStatusListener(this, imageUri))
        share.setOnClickListener(ShareImageSafeListener(this, imageUri, ".mp4"))

        back1.setOnClickListener(CloseButtonListener(this))
        save1.setOnClickListener(SaveStatusQuietListener(this, imageUri))
        share1.setOnClickListener(ShareImageSafeListener(this, imageUri, ".mp4"))

        // A tap shows the overlay and posts a hide 5000 ms later. Earlier posts are not cancelled,
        // so the overlay hides 5 s after the earliest pending tap.
        touchImage!!.setOnClickListener {
            imageBack.visibility = View.VISIBLE
            back.visibility = View.VISIBLE
            save.isVisible = AppState.viewPager!!.currentItem!=count
            save1.isVisible = AppState.viewPager!!.currentItem!=count
            share.visibility = View.VISIBLE

            Handler(Looper.getMainLooper()).postDelayed({

                imageBack.visibility = View.GONE
                back.visibility = View.GONE
                save.visibility = View.GONE
                share.visibility = View.GONE
            }, 5000)

        }
        // Returning true consumes every touch on the page background, so it does not propagate
        // past this view.
        imageLayout.setOnTouchListener { _, _ ->
            imageBack.visibility = View.VISIBLE
            back.visibility = View.VISIBLE
            save.isVisible = AppState.viewPager!!.currentItem!=count
            save1.isVisible = AppState.viewPager!!.currentItem!=count
            save.visibility = View.VISIBLE
            share.visibility = View.VISIBLE


            Handler(Looper.getMainLooper()).postDelayed({
                imageBack.visibility = View.GONE
                back.visibility = View.GONE
                save.visibility = View.GONE
                share.visibility = View.GONE

            }, 5000)
            return@setOnTouchListener true
        }
        // Same overlay behaviour as for the image tap, applied to the video thumbnail.
        thumbnail!!.setOnClickListener {
            imageBack.visibility = View.VISIBLE
            back.visibility = View.VISIBLE
            save.isVisible = AppState.viewPager!!.currentItem!=count
            save1.isVisible = AppState.viewPager!!.currentItem!=count
            share.visibility = View.VISIBLE

            Handler(Looper.getMainLooper()).postDelayed({
                imageBack.visibility = View.GONE
                back.visibility = View.GONE
                save.visibility = View.GONE
                share.visibility = View.GONE

            }, 5000)
        }
        // The same view is added and returned, so isViewFromObject can match the page by equality.
        container.addView(imageLayout)

        return imageLayout
    }

    /**
     * The position, window and play flag are snapshotted before release so that the next tap can
     * resume. With no player, only the null assignment happens.
     */
    fun releasePlayer() {
        if (player != null) {
            playbackPosition = player!!.currentPosition
            currentWindow = player!!.currentMediaItemIndex
            playWhenReady = player!!.playWhenReady
            player!!.removeListener(listener)
            player!!.release()
        }
        player = null
    }



    /**
     * Only the page view is removed here; a playing player is left running until releasePlayer is
     * called.
     */
    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        container.removeView(`object` as View?)
    }

    override fun getCount(): Int {
        return imageUrls.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * One listener instance is shared by every player this adapter creates, so removeListener in
     * releasePlayer can find it.
     */
    val listener = PlayerEventListener()
    /**
     * Declared as a nested class, not an inner one, so it holds no reference to the adapter and
     * only writes to the debug log.
     */
    class PlayerEventListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val stateString: String = when (playbackState) {
                Player.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
                Player.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING -"
                Player.STATE_READY -> "ExoPlayer.STATE_READY     -"
                Player.STATE_ENDED -> "ExoPlayer.STATE_ENDED     -"
                else -> "UNKNOWN_STATE             -"
            }
            Log.d("Tag", "changed state to $stateString")
        }
    }
}
