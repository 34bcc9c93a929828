/*
 * Logs AppLovin ad display and hide events as fixed messages through AdHelper.logMessage.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public final class AdDisplayListener implements AppLovinAdDisplayListener {
	@Override
	public void adDisplayed(AppLovinAd appLovinAd) {
		AdHelper.logMessage("adDisplayed");
	}

	@Override
	public void adHidden(AppLovinAd appLovinAd) {
		AdHelper.logMessage("adHidden");
	}
}
