/*
 * On click, switches a pager page from its image view to video playback. It hides the page's
 * buttons, image and thumbnail, then builds a new ExoPlayer limited to video below 720p that
 * resumes at the adapter's saved window and position. The views and the player are stored on the
 * ImagePagerAdapter. The adapter's previous player is released only after the new one has been
 * attached to the player view.
 */
package app.status.adapter

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.MimeTypes
import com.ortiz.touchview.TouchImageView
import com.pelvavex.savevideos.deleted.R

class VideoPlayerClickListener(private val adptr: ImagePagerAdapter,
                               private val view: View,
                               private val imgFrame1: View,
                               private val imgBack: ImageView,
                               private val imgDownload: ImageView,
                               private val imgShare: ImageView,
                               private val video: Uri) : View.OnClickListener {

    override fun onClick(v: View) {

        Log.d("Tag", "Second Player Video")

        // The views are looked up in the page view held by this listener, not in the clicked view
        // v.
        adptr.touchImage = view.findViewById<View>(R.id.imgV) as TouchImageView
        adptr.thumbnail = view.findViewById<View>(R.id.videoThumbNail) as ImageView
        adptr.videoFrame = view.findViewById(R.id.imgV1)

        imgFrame1.visibility = View.GONE
        imgBack.visibility = View.GONE
        imgDownload.visibility = View.GONE
        imgShare.visibility = View.GONE
        adptr.touchImage!!.visibility = View.GONE
        adptr.videoFrame!!.visibility = View.GONE
        adptr.thumbnail!!.visibility = View.GONE

        adptr.playerView = view.findViewById(R.id.player_view)
        adptr.progressBar = view.findViewById(R.id.progress_bar)

        val uri = Uri.parse(video.toString())
        adptr.playerView.useController = true

        // Limit track selection to below 720p
        val trackSelector = DefaultTrackSelector(adptr.context!!)
        // A maximum of 1279x719 rules out 1280x720 and larger tracks, so the selector picks a
        // smaller track when one exists.
        val parameters = trackSelector.buildUponParameters()
            .setMaxVideoSize(1279, 719)
        trackSelector.setParameters(parameters)

        val player = ExoPlayer.Builder(adptr.context!!)
            .setTrackSelector(trackSelector)
            .build()

        adptr.playerView.player = player
        // The adapter's playWhenReady is applied first, but the last line forces it to true, so
        // playback always starts.
        player.playWhenReady = adptr.playWhenReady

        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .setMimeType(MimeTypes.APPLICATION_MP4)
            .build()

        player.setMediaItem(mediaItem)
        // The second seek replaces the first, so playback resumes at adapter.currentWindow and
        // adapter.playbackPosition.
        player.seekTo(0)
        player.seekTo(adptr.currentWindow, adptr.playbackPosition)
        player.addListener(adptr.listener)
        player.prepare()

        // The old player is released before its reference is replaced, so its resources are not
        // left held by a player nothing references.
        adptr.player?.release()
        adptr.player = player

        adptr.progressBar?.visibility = View.GONE

        adptr.player?.playWhenReady = true
    }
}
