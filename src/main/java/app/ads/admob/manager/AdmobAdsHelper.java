/*
 * Holds two shared AdMob objects that screens and timers reach statically, and maps size names to
 * AdSize constants for banner creation.
 */
package app.ads.admob.manager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * AdMob objects of the ad screens: the viewer's banner view and the interstitial that
 * InterstitialTimer loads.
 */
public final class AdmobAdsHelper {

    public static InterstitialAd interstitialAd;
    public static AdView adView;

    /** The AdSize of that name; any other name gives SMART_BANNER. */
    public static AdSize getAdSize(String name) {
        // Switching on a null String throws NullPointerException, and matching is case-sensitive.
        switch (name) {
            case "BANNER":
                return AdSize.BANNER;
            case "LARGE_BANNER":
                return AdSize.LARGE_BANNER;
            case "MEDIUM_RECTANGLE":
                return AdSize.MEDIUM_RECTANGLE;
            default:
                return AdSize.SMART_BANNER;
        }
    }
}
