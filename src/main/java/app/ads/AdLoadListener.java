/*
 * Logs each AppLovin load outcome, received or failed, as a fixed message through
 * AdHelper.logMessage.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public final class AdLoadListener implements AppLovinAdLoadListener {

  @Override
  public void adReceived(AppLovinAd ad) {
		AdHelper.logMessage( "adReceived");
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		AdHelper.logMessage("failedToReceiveAd");
	}
}
