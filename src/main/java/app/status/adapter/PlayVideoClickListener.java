package app.status.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ortiz.touchview.TouchImageView;
import com.pelvavex.savevideos.deleted.R;

import d.g.b.a.a2;
import d.g.b.a.b2;
import d.g.b.a.m2;
import d.g.b.a.o1;
import d.g.b.a.p1;
import d.g.c.b.c2;
import d.g.c.b.o2;

import java.io.File;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the still images of a pager page with a player for the status video.
 */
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
    Intrinsics.checkNotNullParameter(mediaPagerAdapter, "this$0");
    Intrinsics.checkNotNullParameter(itemView, "$itemView");
    Intrinsics.checkNotNullParameter(imageFrame, "$imageFrame");
    Intrinsics.checkNotNullParameter(imgBack, "$imgBack");
    Intrinsics.checkNotNullParameter(imgDaD, "$imgDaD");
    Intrinsics.checkNotNullParameter(imgShare, "$imgShare");
    Intrinsics.checkNotNullParameter(file, "$status");
    Log.d("Tag", "Player Video");
    // Views are looked up from this page's itemView on each click and stored on the adapter, so
    // the adapter refers to the page clicked most recently.
    mediaPagerAdapter.zoomImageView = (TouchImageView) itemView.findViewById(R.id.imgV);
    mediaPagerAdapter.videoThumbnail = (ImageView) itemView.findViewById(R.id.videoThumbNail);
    mediaPagerAdapter.videoPlaceholder = (ImageView) itemView.findViewById(R.id.imgV1);
    // The overlay controls and all three image views are hidden before the player view is used.
    imageFrame.setVisibility(8);
    imgBack.setVisibility(8);
    imgDaD.setVisibility(8);
    imgShare.setVisibility(8);
    ImageView zoomImage = mediaPagerAdapter.zoomImageView;
    Intrinsics.checkNotNull(zoomImage);
    zoomImage.setVisibility(8);
    ImageView placeholderImage = mediaPagerAdapter.videoPlaceholder;
    Intrinsics.checkNotNull(placeholderImage);
    placeholderImage.setVisibility(8);
    ImageView thumbnailImage = mediaPagerAdapter.videoThumbnail;
    Intrinsics.checkNotNull(thumbnailImage);
    thumbnailImage.setVisibility(8);
    // The layout must contain player_view, or this throws.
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
    Object obj = d.g.b.a.q3.p.c;
    Context context = mediaPagerAdapter.context;
    Intrinsics.checkNotNull(context);
    d.g.b.a.q3.p trackSelector = new d.g.b.a.q3.p(context);
    d.g.b.a.q3.p.d_2.a parametersBuilder = trackSelector.f();
    parametersBuilder.g(1279, 719);
    trackSelector.m(parametersBuilder);
    Context context2 = mediaPagerAdapter.context;
    Intrinsics.checkNotNull(context2);
    o1.b_2 builder = new o1.b_2(context2);
    // t is set to true only after the selector is attached, and just before the player is created.
    d.g.b.a.r3.n.f(!builder.t);
    builder.e = new d.g.b.a.d_2(trackSelector);
    d.g.b.a.r3.n.f(!builder.t);
    builder.t = true;
    p1 player = new p1(builder, null);
    PlayerView playerView2 = mediaPagerAdapter.playerView;
    if (playerView2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("playerView");
      throw null;
    }
    playerView2.setPlayer(player);
    // The adapter's playWhenReady is applied here. After setup, the same call is made again with
    // true.
    player.v(mediaPagerAdapter.playWhenReady);
    a2.d_2.a clippingBuilder = new a2.d_2.a();
    a2.f_2.a drmBuilder = new a2.f_2.a(null);
    List emptyList = Collections.emptyList();
    d.g.c.b.v0<Object> emptyImmutableList = c2.c;
    a2.g_2.a liveBuilder = new a2.g_2.a();
    a2.j requestMetadata = a2.j.a;
    // The URI comes from the file path, and the item is always typed application/mp4, whatever the
    // file's extension.
    Uri uri = Uri.parse(file.toString());
    d.g.b.a.r3.n.f(drmBuilder.b == null || drmBuilder.a != null);
    a2.i localConfiguration;
    if (uri != null) {
      a2.f_2 drmConfiguration = drmBuilder.a != null ? new a2.f_2(drmBuilder, null) : null;
      localConfiguration = new a2.i(uri, "application/mp4", drmConfiguration, null, emptyList, null, emptyImmutableList, null, null);
    } else {
      localConfiguration = null;
    }
    Object initMarker = a2.a_4;
    a2.e_2 clipping = clippingBuilder.a();
    a2.g_2 live = liveBuilder.a();
    b2 metadata = b2.a;
    a2 mediaItem = new a2("", clipping, localConfiguration, live, metadata, requestMetadata, null);
    Intrinsics.checkNotNullExpressionValue(mediaItem, "Builder().setUri(Uri.par\u2026.APPLICATION_MP4).build()");
    int listMarker = d.g.c.b.v0.b;
    player.s0(new o2<>(mediaItem), true);
    player.Y(0L);
    player.h(mediaPagerAdapter.currentWindow, mediaPagerAdapter.playbackPosition);
    player.y(mediaPagerAdapter.playerListener);
    player.d();
    // The player is stored on the adapter only after its item and listener are set.
    mediaPagerAdapter.player = player;
    ProgressBar progressBar = mediaPagerAdapter.progressBar;
    // The progress bar may be missing from the layout, so it is hidden only when it is found.
    if (progressBar != null) {
      progressBar.setVisibility(8);
    }
    m2 currentPlayer = mediaPagerAdapter.player;
    Intrinsics.checkNotNull(currentPlayer);
    currentPlayer.v(true);
  }
}
