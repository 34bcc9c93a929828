/*
 * An App.AdCloseCallback that does nothing when the ad closes.
 */
package app.ads.callback;

import com.example.adsmanager.Classes.Applications.App;

public final class EmptyAdCloseListener implements App.AdCloseCallback {

    @Override
    public void onAdClosed() {

    }
}
