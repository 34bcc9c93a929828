/*
 * Logs the same fixed "adFailedToDisplay" message for both AppLovin load outcomes, whether an ad
 * arrives or the load fails.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public final class FailedAdLoadListener implements AppLovinAdLoadListener {

  @Override
  public void adReceived(AppLovinAd appLovinAd) {
		AdHelper.logMessage("adFailedToDisplay");
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		AdHelper.logMessage("adFailedToDisplay");
	}

}
