/*
 * Shared stateless AppLovin click listener; each ad click is recorded as an "adClicked" event
 * through AdHelper.logEvent.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

public final class AdClickLogger implements AppLovinAdClickListener {
    public static final AdClickLogger INSTANCE = new AdClickLogger();

    @Override
    public final void adClicked(AppLovinAd ad) {
        AdHelper.logEvent("adClicked");
    }
}
