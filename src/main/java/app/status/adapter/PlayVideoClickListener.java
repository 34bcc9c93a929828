/*
 * Starts video playback for one page of a MediaPagerAdapter when its play control is tapped. It
 * hides the page's image and overlay views and stores this page's views in adapter fields. It then
 * builds a new ExoPlayer with capped track selection, loads the file as an MP4 item and resumes
 * from the adapter's saved window and position. State is shared only through adapter fields: the
 * views, the player, the playback flags and the event logger.
 */
package app.status.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.ortiz.touchview.TouchImageView;
import com.pelvavex.savevideos.deleted.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PlayVideoClickListener implements View.OnClickListener {
  public final MediaPagerAdapter adapter;
  public final View itemView;
  public final View imageFrame;
  public final ImageView imgBack;
  public final ImageView imgDaD;
  public final ImageView imgShare;
  public final File status;

  public PlayVideoClickListener(MediaPagerAdapter mediaPagerAdapter, View itemView, View imageFrame, ImageView imgBack, ImageView imgDaD, ImageView imgShare, File file) {
    this.adapter = mediaPagerAdapter;
    this.itemView = itemView;
    this.imageFrame = imageFrame;
    this.imgBack = imgBack;
    this.imgDaD = imgDaD;
    this.imgShare = imgShare;
    this.status = file;
  }

  // Hides the image views and starts playing the video in the player view
  @Override
  public final void onClick(View view) {
    MediaPagerAdapter mediaPagerAdapter = this.adapter;
    View itemView = this.itemView;
    View imageFrame = this.imageFrame;
    ImageView imgBack = this.imgBack;
    ImageView imgDaD = this.imgDaD;
    ImageView imgShare = this.imgShare;
    File file = this.status;
    // Each captured value is checked, and the handler throws if any is null.
    Intrinsics.checkNotNullParameter(mediaPagerAdapter, "this$0");
    Intrinsics.checkNotNullParameter(itemView, "$itemView");
    Intrinsics.checkNotNullParameter(imageFrame, "$imageFrame");
    Intrinsics.checkNotNullParameter(imgBack, "$imgBack");
    Intrinsics.checkNotNullParameter(imgDaD, "$imgDaD");
    Intrinsics.checkNotNullParameter(imgShare, "$imgShare");
    Intrinsics.checkNotNullParameter(file, "$status");
    Log.d("Tag", "Player Video");
    // The three image views are looked up in this page's itemView and written into adapter fields,
    // replacing whatever another page left there.
    mediaPagerAdapter.zoomImageView = (TouchImageView) itemView.findViewById(R.id.imgV);
    mediaPagerAdapter.videoThumbnail = (ImageView) itemView.findViewById(R.id.videoThumbNail);
    mediaPagerAdapter.videoPlaceholder = (ImageView) itemView.findViewById(R.id.imgV1);
    imageFrame.setVisibility(8);
    imgBack.setVisibility(8);
    imgDaD.setVisibility(8);
    imgShare.setVisibility(8);
    // checkNotNull throws if any of these ids is missing from the page layout.
    ImageView zoomImage = mediaPagerAdapter.zoomImageView;
    Intrinsics.checkNotNull(zoomImage);
    zoomImage.setVisibility(8);
    ImageView placeholderImage = mediaPagerAdapter.videoPlaceholder;
    Intrinsics.checkNotNull(placeholderImage);
    placeholderImage.setVisibility(8);
    ImageView thumbnailImage = mediaPagerAdapter.videoThumbnail;
    Intrinsics.checkNotNull(thumbnailImage);
    thumbnailImage.setVisibility(8);
    // The player view is required, and a missing R.id.player_view throws here; a missing progress
    // bar is tolerated and only skipped later.
    View findViewById = itemView.findViewById(R.id.player_view);
    Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.player_view)");
    PlayerView foundPlayerView = (PlayerView) findViewById;
    Intrinsics.checkNotNullParameter(foundPlayerView, "<set-?>");
    mediaPagerAdapter.playerView = foundPlayerView;
    mediaPagerAdapter.progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
    PlayerView playerView = mediaPagerAdapter.playerView;
    if (playerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("playerView");
      throw null;
    }
    playerView.setUseController(true);
    Context context = mediaPagerAdapter.context;
    Intrinsics.checkNotNull(context);
    // A fresh track selector is built on every tap and limited to video tracks of at most 1279 by
    // 719 pixels before the player is created with it.
    DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
    DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
    parametersBuilder.setMaxVideoSize(1279, 719);
    trackSelector.setParameters(parametersBuilder);
    Context context2 = mediaPagerAdapter.context;
    Intrinsics.checkNotNull(context2);
    ExoPlayer player = new ExoPlayer.Builder(context2).setTrackSelector(trackSelector).build();
    PlayerView playerView2 = mediaPagerAdapter.playerView;
    if (playerView2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("playerView");
      throw null;
    }
    playerView2.setPlayer(player);
    // The adapter's playWhenReady flag is applied first, but the final step sets it to true, so
    // playback starts once prepared whatever the flag held.
    player.setPlayWhenReady(mediaPagerAdapter.playWhenReady);
    // The URI is parsed from the file's path string, and the item is declared as MP4 whatever the
    // file's extension.
    Uri uri = Uri.parse(file.toString());
    MediaItem mediaItem = new MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_MP4).build();
    Intrinsics.checkNotNullExpressionValue(mediaItem, "Builder().setUri(Uri.par\u2026.APPLICATION_MP4).build()");
    player.setMediaItem(mediaItem);
    // The second seek overrides the first: with currentWindow 0 and playbackPosition 5000, the
    // item starts 5000 ms in.
    player.seekTo(0L);
    player.seekTo(mediaPagerAdapter.currentWindow, mediaPagerAdapter.playbackPosition);
    // The adapter's shared event logger is attached to each player this handler builds.
    player.addListener(mediaPagerAdapter.playerEventLogger);
    player.prepare();
    // The player is stored on the adapter only after its item and listener are set; one built on
    // an earlier tap is released first.
    if (mediaPagerAdapter.player != null) mediaPagerAdapter.player.release();
    mediaPagerAdapter.player = player;
    // The progress bar is hidden only if it was found in the layout.
    ProgressBar progressBar = mediaPagerAdapter.progressBar;
    if (progressBar != null) {
      progressBar.setVisibility(8);
    }
    Player currentPlayer = mediaPagerAdapter.player;
    Intrinsics.checkNotNull(currentPlayer);
    currentPlayer.setPlayWhenReady(true);
  }
}
