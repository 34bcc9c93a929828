/*
 * Shows a freshly loaded native ad inside a frame of the given activity. An ad that arrives while
 * the activity is destroyed, finishing or changing configuration is destroyed at once. Otherwise
 * it replaces the ad held in the shared AdLogger.nativeAd field, and the previous ad there is
 * destroyed. Both the ad_unified and custom_native layouts are inflated and every required child
 * is looked up; a missing child ends the call with a NullPointerException naming its resource. The
 * ad's assets are then bound to the layout picked by useCustomLayout, and that layout's root
 * becomes the only child of adFrame.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelvavex.savevideos.deleted.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Its three final fields fix the activity, layout choice and target frame for one ad; the only
 * state shared between loads is AdLogger.nativeAd.
 */
public final class NativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Supplies the layout inflater and the lifecycle state checked before anything is shown.
     */
    public final Activity activity;

    /**
     * When true the ad is bound into custom_native, when false into ad_unified; both layouts are
     * still inflated and checked on every call.
     */
    public final boolean useCustomLayout;

    public final FrameLayout adFrame;

    /**
     * Runs once per loaded ad; it either destroys the ad and returns, attaches one view to
     * adFrame, or throws when a layout lacks a required child.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Stays null unless the custom layout is chosen, which the selection after the binding
        // relies on.
        NativeAdView nativeAdView = null;
        // New views must not go into an activity that is going away or being recreated, and the ad
        // is not stored anywhere on this path, so it is destroyed here.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        // Only one native ad is held at a time: the previous one is destroyed before the new one
        // takes its place, so replacing ads does not leave older ones alive through this field.
        NativeAd nativeAd2 = AdLogger.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        AdLogger.nativeAd = nativeAd;
        // Inflated with a null parent and attachToRoot false, so the root comes back detached and
        // can be added to adFrame later; the root is cast to NativeAdView further down, so the
        // layout's root element must be one.
        View nativeAdView2 = activity.getLayoutInflater().inflate(R.layout.ad_unified, (ViewGroup) null, false);
        // i2 always holds the ID being looked up. When a lookup returns null, control drops out of
        // the nested ifs to the throw at the end, which reports i2; for example, if ad_body is
        // absent, i2 equals R.id.ad_body at the throw.
        int i2 = R.id.ad_advertiser;
        TextView textView = (TextView) nativeAdView2.findViewById(R.id.ad_advertiser);
        if (textView != null) {
            i2 = R.id.ad_app_icon;
            ImageView imageView = (ImageView) nativeAdView2.findViewById(R.id.ad_app_icon);
            if (imageView != null) {
                i2 = R.id.ad_body;
                TextView textView2 = (TextView) nativeAdView2.findViewById(R.id.ad_body);
                if (textView2 != null) {
                    i2 = R.id.ad_call_to_action;
                    Button button = (Button) nativeAdView2.findViewById(R.id.ad_call_to_action);
                    if (button != null) {
                        i2 = R.id.ad_headline;
                        TextView textView3 = (TextView) nativeAdView2.findViewById(R.id.ad_headline);
                        if (textView3 != null) {
                            i2 = R.id.ad_media;
                            MediaView mediaView = (MediaView) nativeAdView2.findViewById(R.id.ad_media);
                            if (mediaView != null) {
                                i2 = R.id.ad_price;
                                TextView textView4 = (TextView) nativeAdView2.findViewById(R.id.ad_price);
                                if (textView4 != null) {
                                    i2 = R.id.ad_stars;
                                    RatingBar ratingBar = (RatingBar) nativeAdView2.findViewById(R.id.ad_stars);
                                    if (ratingBar != null) {
                                        i2 = R.id.ad_store;
                                        TextView textView5 = (TextView) nativeAdView2.findViewById(R.id.ad_store);
                                        if (textView5 != null) {
                                            // Reached only when all nine children of ad_unified
                                            // were found.
                                            NativeAdView nativeAdView3 = (NativeAdView) nativeAdView2;
                                            // custom_native is inflated even when useCustomLayout
                                            // is false, so a missing child there throws even if
                                            // that layout is not going to be shown.
                                            View nativeAdView4 = activity.getLayoutInflater().inflate(R.layout.custom_native, (ViewGroup) null, false);
                                            // i3 plays the same role for custom_native as i2 does
                                            // for ad_unified, and feeds the throw just after the
                                            // nested ifs.
                                            int i3 = R.id.ad_advertiser;
                                            TextView textView6 = (TextView) nativeAdView4.findViewById(R.id.ad_advertiser);
                                            if (textView6 != null) {
                                                i3 = R.id.ad_app_icon;
                                                ImageView imageView2 = (ImageView) nativeAdView4.findViewById(R.id.ad_app_icon);
                                                if (imageView2 != null) {
                                                    i3 = R.id.ad_body;
                                                    TextView textView7 = (TextView) nativeAdView4.findViewById(R.id.ad_body);
                                                    if (textView7 != null) {
                                                        i3 = R.id.ad_call_to_action;
                                                        Button button2 = (Button) nativeAdView4.findViewById(R.id.ad_call_to_action);
                                                        if (button2 != null) {
                                                            i3 = R.id.ad_headline;
                                                            TextView textView8 = (TextView) nativeAdView4.findViewById(R.id.ad_headline);
                                                            if (textView8 != null) {
                                                                i3 = R.id.ad_media;
                                                                MediaView mediaView2 = (MediaView) nativeAdView4.findViewById(R.id.ad_media);
                                                                if (mediaView2 != null) {
                                                                    i3 = R.id.ad_price;
                                                                    TextView textView9 = (TextView) nativeAdView4.findViewById(R.id.ad_price);
                                                                    if (textView9 != null) {
                                                                        i3 = R.id.ad_stars;
                                                                        RatingBar ratingBar2 = (RatingBar) nativeAdView4.findViewById(R.id.ad_stars);
                                                                        if (ratingBar2 != null) {
                                                                            i3 = R.id.ad_store;
                                                                            TextView textView10 = (TextView) nativeAdView4.findViewById(R.id.ad_store);
                                                                            if (textView10 != null) {
                                                                                // Reached only when all nine children of both
                                                                                // layouts exist, so every view used below is
                                                                                // non-null.
                                                                                NativeAdView nativeAdView5 = (NativeAdView) nativeAdView4;
                                                                                // Custom branch: each asset view is registered with
                                                                                // the ad view before its content is filled in.
                                                                                if (useCustomLayout) {
                                                                                    nativeAdView5.setMediaView(mediaView2);
                                                                                    nativeAdView5.setHeadlineView(textView8);
                                                                                    nativeAdView5.setBodyView(textView7);
                                                                                    nativeAdView5.setCallToActionView(button2);
                                                                                    nativeAdView5.setIconView(imageView2);
                                                                                    nativeAdView5.setPriceView(textView9);
                                                                                    nativeAdView5.setStarRatingView(ratingBar2);
                                                                                    nativeAdView5.setStoreView(textView10);
                                                                                    nativeAdView5.setAdvertiserView(textView6);
                                                                                    // Headline and body are set unconditionally here, so
                                                                                    // a null body leaves an empty but visible text view;
                                                                                    // the ad_unified branch hides the body instead.
                                                                                    textView8.setText(nativeAd.getHeadline());
                                                                                    textView7.setText(nativeAd.getBody());
                                                                                    // Media content is applied only when present;
                                                                                    // otherwise the media view is left empty.
                                                                                    MediaContent mediaContent = nativeAd.getMediaContent();
                                                                                    if (mediaContent != null) {
                                                                                        mediaView2.setMediaContent(mediaContent);
                                                                                    }
                                                                                    // Value 4 is View.INVISIBLE: a missing
                                                                                    // call-to-action keeps its space in the layout, and
                                                                                    // 0 (View.VISIBLE) restores it when text exists.
                                                                                    if (nativeAd.getCallToAction() == null) {
                                                                                        button2.setVisibility(4);
                                                                                    } else {
                                                                                        button2.setVisibility(0);
                                                                                        button2.setText(nativeAd.getCallToAction());
                                                                                    }
                                                                                    // Value 8 is View.GONE, so unlike the other optional
                                                                                    // assets a missing icon gives up its space in the
                                                                                    // layout.
                                                                                    if (nativeAd.getIcon() == null) {
                                                                                        imageView2.setVisibility(8);
                                                                                    } else {
                                                                                        NativeAd.Image icon = nativeAd.getIcon();
                                                                                        // getIcon is called again here, so the null check on
                                                                                        // the second result keeps a changed value from
                                                                                        // causing a NullPointerException.
                                                                                        imageView2.setImageDrawable(icon != null ? icon.getDrawable() : null);
                                                                                        imageView2.setVisibility(0);
                                                                                    }
                                                                                    // Price, store, star rating and advertiser follow
                                                                                    // the same rule: a null asset makes its view
                                                                                    // invisible, otherwise the view is shown with the
                                                                                    // value.
                                                                                    if (nativeAd.getPrice() == null) {
                                                                                        textView9.setVisibility(4);
                                                                                    } else {
                                                                                        textView9.setVisibility(0);
                                                                                        textView9.setText(nativeAd.getPrice());
                                                                                    }
                                                                                    if (nativeAd.getStore() == null) {
                                                                                        textView10.setVisibility(4);
                                                                                    } else {
                                                                                        textView10.setVisibility(0);
                                                                                        textView10.setText(nativeAd.getStore());
                                                                                    }
                                                                                    if (nativeAd.getStarRating() == null) {
                                                                                        ratingBar2.setVisibility(4);
                                                                                    } else {
                                                                                        // The rating is read a second time; checkNotNull
                                                                                        // throws if that second read is null, even though
                                                                                        // the first one was not.
                                                                                        Double starRating = nativeAd.getStarRating();
                                                                                        Intrinsics.checkNotNull(starRating);
                                                                                        // The Double is narrowed to float for the RatingBar,
                                                                                        // for example 4.5 becomes 4.5f.
                                                                                        ratingBar2.setRating((float) starRating.doubleValue());
                                                                                        ratingBar2.setVisibility(0);
                                                                                    }
                                                                                    if (nativeAd.getAdvertiser() == null) {
                                                                                        textView6.setVisibility(4);
                                                                                    } else {
                                                                                        textView6.setText(nativeAd.getAdvertiser());
                                                                                        textView6.setVisibility(0);
                                                                                    }
                                                                                    // Called after every asset view is registered and
                                                                                    // filled, so the ad is attached to a fully prepared
                                                                                    // view.
                                                                                    nativeAdView5.setNativeAd(nativeAd);
                                                                                    MediaContent mediaContent2 = nativeAd.getMediaContent();
                                                                                    // No media content means no video controller, and
                                                                                    // that is treated the same as a controller without
                                                                                    // video.
                                                                                    VideoController videoController = mediaContent2 != null ? mediaContent2.getVideoController() : null;
                                                                                    // Only ads with video get lifecycle callbacks; this
                                                                                    // branch uses VideoEndLogger, while the ad_unified
                                                                                    // branch uses VideoEndNotifier.
                                                                                    if (videoController == null || !videoController.hasVideoContent()) {
                                                                                        AdLogger.log("Video status: Ad does not contain a video asset.");
                                                                                    } else {
                                                                                        videoController.setVideoLifecycleCallbacks(new VideoEndLogger());
                                                                                    }
                                                                                } else {
                                                                                    // ad_unified branch: the same registration order as
                                                                                    // the custom branch, applied to the views found in
                                                                                    // the first layout.
                                                                                    nativeAdView3.setMediaView(mediaView);
                                                                                    nativeAdView3.setHeadlineView(textView3);
                                                                                    nativeAdView3.setBodyView(textView2);
                                                                                    nativeAdView3.setCallToActionView(button);
                                                                                    nativeAdView3.setIconView(imageView);
                                                                                    nativeAdView3.setPriceView(textView4);
                                                                                    nativeAdView3.setStarRatingView(ratingBar);
                                                                                    nativeAdView3.setStoreView(textView5);
                                                                                    nativeAdView3.setAdvertiserView(textView);
                                                                                    // Only the headline is set unconditionally here;
                                                                                    // body, call-to-action, price, store, rating and
                                                                                    // advertiser are hidden when null.
                                                                                    textView3.setText(nativeAd.getHeadline());
                                                                                    MediaContent mediaContent3 = nativeAd.getMediaContent();
                                                                                    if (mediaContent3 != null) {
                                                                                        mediaView.setMediaContent(mediaContent3);
                                                                                    }
                                                                                    // A null body is made invisible here, which differs
                                                                                    // from the custom branch where the body is always
                                                                                    // set.
                                                                                    if (nativeAd.getBody() == null) {
                                                                                        textView2.setVisibility(4);
                                                                                    } else {
                                                                                        textView2.setVisibility(0);
                                                                                        textView2.setText(nativeAd.getBody());
                                                                                    }
                                                                                    if (nativeAd.getCallToAction() == null) {
                                                                                        button.setVisibility(4);
                                                                                    } else {
                                                                                        button.setVisibility(0);
                                                                                        button.setText(nativeAd.getCallToAction());
                                                                                    }
                                                                                    // As in the custom branch, a missing icon is removed
                                                                                    // from the layout with View.GONE rather than hidden.
                                                                                    if (nativeAd.getIcon() == null) {
                                                                                        imageView.setVisibility(8);
                                                                                    } else {
                                                                                        NativeAd.Image icon2 = nativeAd.getIcon();
                                                                                        imageView.setImageDrawable(icon2 != null ? icon2.getDrawable() : null);
                                                                                        imageView.setVisibility(0);
                                                                                    }
                                                                                    if (nativeAd.getPrice() == null) {
                                                                                        textView4.setVisibility(4);
                                                                                    } else {
                                                                                        textView4.setVisibility(0);
                                                                                        textView4.setText(nativeAd.getPrice());
                                                                                    }
                                                                                    if (nativeAd.getStore() == null) {
                                                                                        textView5.setVisibility(4);
                                                                                    } else {
                                                                                        textView5.setVisibility(0);
                                                                                        textView5.setText(nativeAd.getStore());
                                                                                    }
                                                                                    if (nativeAd.getStarRating() == null) {
                                                                                        ratingBar.setVisibility(4);
                                                                                    } else {
                                                                                        // Same double read as in the custom branch:
                                                                                        // checkNotNull throws if the second getStarRating
                                                                                        // returns null.
                                                                                        Double starRating2 = nativeAd.getStarRating();
                                                                                        Intrinsics.checkNotNull(starRating2);
                                                                                        ratingBar.setRating((float) starRating2.doubleValue());
                                                                                        ratingBar.setVisibility(0);
                                                                                    }
                                                                                    if (nativeAd.getAdvertiser() == null) {
                                                                                        textView.setVisibility(4);
                                                                                    } else {
                                                                                        textView.setText(nativeAd.getAdvertiser());
                                                                                        textView.setVisibility(0);
                                                                                    }
                                                                                    // Attached only after all ad_unified asset views are
                                                                                    // registered and filled.
                                                                                    nativeAdView3.setNativeAd(nativeAd);
                                                                                    MediaContent mediaContent4 = nativeAd.getMediaContent();
                                                                                    VideoController videoController2 = mediaContent4 != null ? mediaContent4.getVideoController() : null;
                                                                                    // Without video this logs the same status line as
                                                                                    // the custom branch; with video, VideoEndNotifier
                                                                                    // receives the lifecycle events.
                                                                                    if (videoController2 == null || !videoController2.hasVideoContent()) {
                                                                                        AdLogger.log("Video status: Ad does not contain a video asset.");
                                                                                    } else {
                                                                                        videoController2.setVideoLifecycleCallbacks(new VideoEndNotifier());
                                                                                    }
                                                                                }
                                                                                // Clearing the frame first means it holds only the
                                                                                // newest ad view, whatever it showed before.
                                                                                adFrame.removeAllViews();
                                                                                // Picks the custom_native root when the custom
                                                                                // layout was bound.
                                                                                if (useCustomLayout) {
                                                                                    nativeAdView = nativeAdView5;
                                                                                }
                                                                                // nativeAdView is still null here exactly when
                                                                                // useCustomLayout is false, so this picks the
                                                                                // ad_unified root.
                                                                                if (nativeAdView == null) {
                                                                                    nativeAdView = nativeAdView3;
                                                                                }
                                                                                // The chosen root was inflated detached, so it can
                                                                                // be added here without first removing it from
                                                                                // another parent.
                                                                                adFrame.addView(nativeAdView);
                                                                                // Returning here skips the two throws that follow.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached only when some custom_native lookup failed;
                                            // getResourceName turns the ID in i3 into its full
                                            // resource name for the message.
                                            String resourceName = nativeAdView4.getResources().getResourceName(i3);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some ad_unified lookup failed, which happens before custom_native is
        // ever inflated.
        String resourceName2 = nativeAdView2.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }

    /**
     * adFrame is the container whose children are replaced on each
     * accepted ad.
     */
    public NativeAdLoader(Activity activity, boolean customLayout, FrameLayout adFrame) {
        // The constructor only stores its arguments; nothing is inflated or checked until an ad
        // arrives.
        this.activity = activity;
        this.useCustomLayout = customLayout;
        this.adFrame = adFrame;
    }
}
