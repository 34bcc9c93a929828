/*
 * Shows media from shared lists in a swipeable pager under a banner ad, taking the adapter's data
 * from AppState. inflateBinding binds the ad container and pager, puts a new AdView in
 * AdmobAdsHelper.adView using the banner id stored in App.preferenceStore, and may start a
 * BannerTimer in AdDisplayController.bannerTimer. Above API 29, the current tab of
 * AppState.viewPager chooses between an ImagePagerAdapter over AppState.uris and a
 * MediaPagerAdapter over AppState.files; at 29 and below the files are used. The adapter is kept
 * in a field, where onPause, onResume and onDestroy reach its ExoPlayer to stop or release
 * playback.
 */
package com.pelvavex.savevideos.deleted.activities;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.adsmanager.Classes.Applications.App;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelvavex.savevideos.deleted.R;

import app.ads.AdEventListener;
import app.ads.admob.manager.AdmobAdsHelper;
import app.ads.storage.PreferenceStore;
import app.ads.timer.AdDisplayController;
import app.ads.admob.manager.timer.BannerTimer;
import app.status.adapter.ImagePagerAdapter;
import app.status.adapter.MediaPagerAdapter;
import app.status.saver.main.databinding.ItemsViewerBinding;
import app.ui.AppState;
import app.ui.BaseViewBindingActivity;
import app.ui.ItemsViewerDelayedFinisher;
import app.ui.ItemsViewerFinisher;
import app.ui.PagerChangeListener;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import kotlin.Unit;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ItemsViewerActivity extends BaseViewBindingActivity {


    public boolean isAdShown;

    /**
     * Set only on the path above API 29 away from tab 2, holding the ImagePagerAdapter over
     * AppState.uris. Otherwise it stays null, which each lifecycle method checks before reaching
     * its player.
     */
    public ImagePagerAdapter videoAdapter;

    /**
     * Outer tab index compared with AppState.viewPager's current item; on that tab the files list
     * and MediaPagerAdapter are used.
     */
    public final int videoTabIndex = 2;

    /**
     * Holds the MediaPagerAdapter over AppState.files. It is set on tab 2 above API 29 and on
     * every inflation at 29 and below, and stays null if building the adapter threw.
     */
    public MediaPagerAdapter imageAdapter;


    /**
     * Main-thread handler, built with no Looper, used to post the finishers from onBackPressed and
     * onDestroy.
     */
    public final Handler handler = new Handler();
    /**
     * Default for the positionClicked extra, so an intent without that extra opens page 0.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Only two views are required here; missingId is set before each lookup so the thrown message
     * names the absent one.
     */
    @Override
    public ViewBinding inflateBinding(Bundle args) {

        View root = getLayoutInflater().inflate(R.layout.items_viewer_activity, null, false);
        // Id of the view being looked up, reported if it is missing from the layout
        int missingId = R.id.adViewCntnr;
        FrameLayout frameLayout = root.findViewById(R.id.adViewCntnr);
        if (frameLayout != null) {
            missingId = R.id.imageViewPager;
            ViewPager imageViewPager = root.findViewById(R.id.imageViewPager);
            if (imageViewPager != null) {

                ItemsViewerBinding inflate = new ItemsViewerBinding((ConstraintLayout) root, frameLayout, imageViewPager);


                FrameLayout adContainer = frameLayout;
                InterstitialAd interstitialAd = AdmobAdsHelper.interstitialAd;
                // Each inflation puts a new AdView in the shared AdmobAdsHelper.adView, replacing
                // the previous one, before its unit id is known.
                AdSize adSize = AdmobAdsHelper.getAdSize("SMART_BANNER");
                (AdmobAdsHelper.adView = new AdView(this)).setAdSize(adSize);

                // Banner unit id from the stored ad settings, empty when not set
                PreferenceStore store = App.preferenceStore;
                String bannerId;
                // The stored id is fetched three times: tested for non-blank, tested for
                // non-empty, then taken. For example, a stored value of two spaces fails the first
                // test, so bannerId becomes the empty string and no requireNonNull is reached.
                if (store != null) {
                    String storedId = store.getString("ADMOB_BANNER_ADS_ID");
                    if (storedId != null && !StringsKt.isBlank(storedId)) {
                        PreferenceStore checkedStore = App.preferenceStore;
                        Objects.requireNonNull(checkedStore);
                        String checkedId = checkedStore.getString("ADMOB_BANNER_ADS_ID");
                        if (checkedId != null && checkedId.length() != 0) {
                            PreferenceStore currentStore = App.preferenceStore;
                            Objects.requireNonNull(currentStore);
                            bannerId = currentStore.getString("ADMOB_BANNER_ADS_ID");
                            Objects.requireNonNull(bannerId);
                        } else {
                            bannerId = "";
                        }
                    } else {
                        bannerId = "";
                    }
                } else {
                    bannerId = "";
                }

                // With no usable id the container is hidden, and the AdView is never added or
                // given a listener, though it stays in AdmobAdsHelper.adView.
                if (bannerId.length() != 0 && !StringsKt.isBlank(bannerId)) {
                    BaseAdView bannerView = AdmobAdsHelper.adView;
                    if (bannerView != null) {
                        bannerView.setAdUnitId(bannerId);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // The view fills the container on both axes; the listener is attached only
                    // after the view is added.
                    adContainer.addView(AdmobAdsHelper.adView, params);
                    BaseAdView listenedView = AdmobAdsHelper.adView;
                    if (listenedView != null) {
                        listenedView.setAdListener(new AdEventListener());
                    }
                } else {
                    adContainer.setVisibility(View.GONE);
                }

                // Start the banner countdown only while ads are enabled
                try {
                    Integer adsMode = AdDisplayController.adsVisible;
                    if (adsMode != null && adsMode.intValue() == 0) {
                        TimeUnit unit = TimeUnit.SECONDS;
                        // A delay of 0 ms makes the first tick immediate, then one follows every
                        // 1000 ms. The new timer overwrites AdDisplayController.bannerTimer, a
                        // field DirectChatActivity also writes.
                        long delay = unit.toMillis(0L);
                        long interval = unit.toMillis(1L);
                        (AdDisplayController.bannerTimer = new BannerTimer(this, adContainer, "SMART_BANNER", delay,
                                interval)).start();
                    } else {
                        // The message carries the current flag, for example ending in 1 or in
                        // null.
                        AdDisplayController.showMessage("ads is not visible " + AdDisplayController.adsVisible);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Read before the adapter exists; it is applied only after the adapter and the
                // page listener are set.
                int positionClicked = getIntent().getIntExtra("positionClicked",INITIAL_STATE);

                // A failure here, such as requireNonNull on a null AppState list or pager, only
                // finishes the activity. The code after the catch still adds the listener, sets
                // the page and returns the binding.
                try {
                    PagerAdapter tempAdapter;
                    // 29 is the same level as VERSION_CODES.Q in the lifecycle checks, so all four
                    // methods split on the same API boundary.
                    if (Build.VERSION.SDK_INT > 29) {
                        ViewPager viewPager = AppState.viewPager;
                        Objects.requireNonNull(viewPager);
                        int ViewPagerItem = viewPager.getCurrentItem();

                        // For example, outer tab 0 or 1 shows AppState.uris, while tab 2 shows
                        // AppState.files.
                        if (ViewPagerItem != videoTabIndex) {

                            ArrayList<Uri> uriArraName = AppState.uris;
                            Objects.requireNonNull(uriArraName);


                            ArrayList<Uri> uriList = uriArraName;
                            // This local imageAdapter shadows the field of the same name. The
                            // adapter is stored in the videoAdapter field, and the imageAdapter
                            // field stays null on this path.
                            ImagePagerAdapter imageAdapter = new ImagePagerAdapter(this, uriList);
                            tempAdapter = imageAdapter;

                            this.videoAdapter = imageAdapter;
                        } else {

                            ArrayList<File> filesArraName = AppState.files;
                            Objects.requireNonNull(filesArraName);


                            ArrayList<File> fileList = filesArraName;
                            MediaPagerAdapter mediaAdapter = new MediaPagerAdapter(this, fileList);
                            tempAdapter = mediaAdapter;


                            // Only the imageAdapter field is set here; videoAdapter stays null.
                            this.imageAdapter = mediaAdapter;
                        }
                    } else {

                        MediaPagerAdapter tempImageAdapter;

                        ArrayList<File> filesArrayName = AppState.files;
                        Objects.requireNonNull(filesArrayName);


                        ArrayList<File> fileList = filesArrayName;
                        // At 29 and below the outer tab is not read, and AppState.files is used
                        // regardless of it.
                        tempImageAdapter = new MediaPagerAdapter(this, fileList);
                        tempAdapter = tempImageAdapter;


                        this.imageAdapter = tempImageAdapter;
                    }


                    ViewPager viewPager = inflate.imageViewPager;
                    viewPager.setAdapter(tempAdapter);
                } catch (Exception e) {
                    finish();
                }


                ViewPager viewPager = inflate.imageViewPager;

                // The listener is handed this activity and the binding; it is added even when
                // adapter setup failed above.
                PagerChangeListener pageChangerListener = new PagerChangeListener(this, inflate);
                viewPager.addOnPageChangeListener(pageChangerListener);


                boolean smoothScroll = false;
                ViewPager viewPager2 = inflate.imageViewPager;
                // Jumps without animation; ViewPager clamps an index past the last page to the
                // last page.
                viewPager2.setCurrentItem(positionClicked, smoothScroll);

                return inflate;
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }




    /**
     * The delayed finisher is posted, so it runs after super.onBackPressed() has returned.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.handler.post(new ItemsViewerDelayedFinisher(this));
    }

    /**
     * Above API 29, the outer pager's tab picks the adapter: imageAdapter on the video tab,
     * videoAdapter otherwise. At 29 and below, or with no AppState.viewPager (as after the process
     * was recreated), only imageAdapter is tried. Either way, the pause (setPlayWhenReady(false))
     * reaches only a non-null player.
     */
    @Override
    public void onPause() {
        super.onPause();

        boolean didExecute = false;




        int apiLevel = Build.VERSION.SDK_INT;


        // AppState.viewPager is read now, not at inflation, so a tab changed since then can point
        // at a null field.
        if (apiLevel > Build.VERSION_CODES.Q && AppState.viewPager != null) {


            ViewPager viewPager = AppState.viewPager;
            Objects.requireNonNull(viewPager);


            int viewPagerItem = viewPager.getCurrentItem();


            // For example, inflated on tab 0, the activity set only videoAdapter. If the outer
            // pager is now on tab 2, imageAdapter is null and nothing is paused, because
            // didExecute below still blocks the fallback.
            boolean lastItemCondition = (viewPagerItem == this.videoTabIndex);







            if (lastItemCondition) {

                boolean imageAdapterPlayerCondition = false;

                if (this.imageAdapter != null) {


                    MediaPagerAdapter videoAdapter = imageAdapter;


                    ExoPlayer videoAdapterPlayer = videoAdapter.player;

                    imageAdapterPlayerCondition = (videoAdapterPlayer != null);

                }


                if (imageAdapterPlayerCondition) {


                    MediaPagerAdapter videoAdapter = imageAdapter;



                    Player videoAdapterPlayer = videoAdapter.player;

                    // The player is re-read from the field after the null check; on the main
                    // thread nothing in between changes it, so this check passes.
                    Objects.requireNonNull(videoAdapterPlayer);


                    boolean singleVideoHasCondition = false;



                    // setPlayWhenReady(false) pauses without releasing, so the player keeps its
                    // media and position.
                    videoAdapterPlayer.setPlayWhenReady(singleVideoHasCondition);

                }
            } else {


                boolean imageAdapterPlayerCondition = false;

                if (this.videoAdapter != null) {





                    ImagePagerAdapter videoAdapter = this.videoAdapter;

                    ExoPlayer videoAdapterPlayer = videoAdapter.player;



                    imageAdapterPlayerCondition = (videoAdapterPlayer != null);



                }


                if (imageAdapterPlayerCondition) {


                    ImagePagerAdapter videoAdapter = this.videoAdapter;



                    Player videoAdapterPlayer = videoAdapter.player;

                    Objects.requireNonNull(videoAdapterPlayer);



                    boolean singleVideoHasCondition = false;


                    videoAdapterPlayer.setPlayWhenReady(singleVideoHasCondition);

                }
            }

            // Marks the tab-based path as done, so the fallback below runs only at API 29 and below.
            didExecute = true;
        }


        // Only imageAdapter is tried here, which at API 29 and below is the only field inflation
        // can set.
        if (!didExecute) {


            boolean imageAdapterPlayerCondition = false;

            if (this.imageAdapter != null) {


                MediaPagerAdapter imageadapter = imageAdapter;


                ExoPlayer imageAdapterPlayer = imageadapter.player;

                imageAdapterPlayerCondition = (imageAdapterPlayer != null);

            }


            if (imageAdapterPlayerCondition) {


                MediaPagerAdapter imageadapter = imageAdapter;



                Player imageAdapterPlayer = imageadapter.player;

                Objects.requireNonNull(imageAdapterPlayer);


                boolean singleVideoHasCondition = false;


                imageAdapterPlayer.setPlayWhenReady(singleVideoHasCondition);


            }
        }
    }

    /**
     * Mirrors onPause with one difference. Off the video tab, the pause is made only when
     * videoAdapter's player reports isPlaying.
     */
    @Override
    public void onResume() {
        super.onResume();


        boolean didExecute = false;




        int apiLevel = Build.VERSION.SDK_INT;


        // The same tab test as onPause, evaluated again at resume time.
        if (apiLevel > Build.VERSION_CODES.Q && AppState.viewPager != null) {


            ViewPager viewPager = AppState.viewPager;
            Objects.requireNonNull(viewPager);


            int viewPagerItem = viewPager.getCurrentItem();


            boolean lastItemCondition = (viewPagerItem == videoTabIndex);


            if (lastItemCondition) {

                boolean imageAdapterPlayerCondition = false;

                if (imageAdapter != null) {


                    MediaPagerAdapter videoAdapter = imageAdapter;


                    ExoPlayer videoAdapterPlayer = videoAdapter.player;

                    imageAdapterPlayerCondition = (videoAdapterPlayer != null);

                }


                if (imageAdapterPlayerCondition) {


                    MediaPagerAdapter videoAdapter = imageAdapter;



                    Player videoAdapterPlayer = videoAdapter.player;

                    Objects.requireNonNull(videoAdapterPlayer);


                    boolean singleVideoHasCondition = false;



                    // On tab 2 the call is made whenever the player exists, whether or not it is
                    // playing.
                    videoAdapterPlayer.setPlayWhenReady(singleVideoHasCondition);

                }
            } else {


                boolean androidVideoCondition = false;

                if (videoAdapter != null) {


                    ImagePagerAdapter videoAdapter = this.videoAdapter;



                    ExoPlayer videoAdapterPlayer = videoAdapter.player;


                    // isPlaying is true only when the player is ready, set to play and not
                    // suppressed, so a buffering or already paused player skips the call.
                    boolean singleVideoHasCondition = (videoAdapterPlayer != null) && videoAdapterPlayer.isPlaying();
                    androidVideoCondition = singleVideoHasCondition;
                }


                if (androidVideoCondition) {


                    ImagePagerAdapter videoAdapter = this.videoAdapter;



                    Player videoAdapterPlayer = videoAdapter.player;

                    Objects.requireNonNull(videoAdapterPlayer);



                    boolean singleVideoHasCondition = false;


                    videoAdapterPlayer.setPlayWhenReady(singleVideoHasCondition);

                }
            }

            // As in onPause, this is set even when the chosen field was null, so no fallback runs
            // in that case.
            didExecute = true;
        }


        if (!didExecute) {


            boolean imageAdapterPlayerCondition = false;

            if (imageAdapter != null) {


                MediaPagerAdapter imageadapter = imageAdapter;


                ExoPlayer imageAdapterPlayer = imageadapter.player;

                imageAdapterPlayerCondition = (imageAdapterPlayer != null);

            }


            if (imageAdapterPlayerCondition) {


                MediaPagerAdapter imageadapter = imageAdapter;



                Player imageAdapterPlayer = imageadapter.player;

                Objects.requireNonNull(imageAdapterPlayer);


                boolean singleVideoHasCondition = false;


                // At 29 and below this fallback is the only branch, so the files adapter's player
                // is set not to play on resume.
                imageAdapterPlayer.setPlayWhenReady(singleVideoHasCondition);


            }
        }
    }

    /**
     * Above API 29, releases the player of the adapter that matches the outer pager's tab. If
     * nothing was released, either at 29 and below, with no AppState.viewPager, or because that
     * adapter is null, it falls back to releasing imageAdapter when present.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted, so the finisher runs after onDestroy returns and after the release below.
        this.handler.post(new ItemsViewerFinisher(this));
        // released is set only by an actual releasePlayer call, unlike didExecute in onPause and
        // onResume.
        Unit released = null;


        if (Build.VERSION.SDK_INT > 29 && AppState.viewPager != null) {


            ViewPager viewPager = AppState.viewPager;
            Objects.requireNonNull(viewPager);


            int viewPagerItem = viewPager.getCurrentItem();


            if (viewPagerItem == videoTabIndex) {

                if (this.imageAdapter != null) {



                    MediaPagerAdapter imageadapter = imageAdapter;


                    imageadapter.releasePlayer();
                    released = Unit.INSTANCE;


                }
            } else {
                if (videoAdapter!= null) {


                    ImagePagerAdapter videoAdapter = this.videoAdapter;


                    videoAdapter.releasePlayer();
                    released = Unit.INSTANCE;


                }
            }
        }

        // For example, the activity is opened on tab 2 with imageAdapter set, then destroyed while
        // the outer pager is on tab 0. videoAdapter is null, so released stays null and
        // imageAdapter's player is released here.
        if (released == null) {

            if (this.imageAdapter != null) {


                MediaPagerAdapter imageadapter = imageAdapter;


                // At most one releasePlayer call happens per onDestroy, since this runs only when
                // none was made above.
                imageadapter.releasePlayer();

            }
        }
    }

}
