/*
 * Passes each Google Mobile Ads lifecycle callback to AdLogger as a named log entry, and keeps the
 * shared AdLogger.loaded flag matched to load outcomes.
 */
package app.ads;

import app.util.HelperUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdEventListener extends AdListener {

    @Override
    public void onAdClicked() {
        AdLogger.log("onAdClicked");
    }

    @Override
    public void onAdClosed() {
        AdLogger.log("onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Only onAdLoaded sets the flag back to true; the other callbacks leave it unchanged.
        AdLogger.loaded = false;
        String message = adError.getMessage();
        // The SDK message follows the prefix directly, with no separator.
        StringBuilder stringBuilder = HelperUtils.newBuilderOf("onAdFailedToLoad:").append(message);
        AdLogger.log(stringBuilder.toString());
    }

    @Override
    public void onAdImpression() {
        AdLogger.log("onAdImpression");
    }

    @Override
    public void onAdLoaded() {
        AdLogger.loaded = true;
        AdLogger.log("onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        AdLogger.log("onAdOpened");
    }
}
