/*
 * The single INSTANCE serves as the completion listener of a Remote Config fetch. At completion it
 * reads RemoteConfigHelper.remoteConfig and App.preferenceStore, so both must be set by then. It
 * then writes two int settings and six id strings. AdDisplayController.loadSettings is called only
 * after all writes, so it sees the new values.
 */
package app.ads;

import android.app.Application;

import com.example.adsmanager.Classes.Applications.App;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.storage.PreferenceStore;
import app.ads.timer.AdDisplayController;

/**
 * Runs when fetchAndActivate ends, whatever its outcome: copies the ad settings (as ints) and the
 * ad unit ids (as strings) from Remote Config into App.preferenceStore, then loads the settings
 * again. Without a store or a Remote Config instance nothing is copied.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public static final RemoteConfigCompleteListener INSTANCE = new RemoteConfigCompleteListener();

    /**
     * These are the keys that adUnitId callers look up; a key missing from this list is never
     * written and reads back as "".
     */
    private static final String[] AD_UNIT_ID_KEYS = {"ADMOB_BANNER_ADS_ID", "ADMOB_NATIVE_ADS_ID",
            "ADMOB_INTERSTITIAL_ADS_ID", "ADMOB_REWARDED_ADS_ID", "ADMOB_APP_OPEN_ADS_ID", "APPLOVIN_NATIVE_ADS_ID"};

    @Override
    public void onComplete(Task<Boolean> task) {
        FirebaseRemoteConfig config = RemoteConfigHelper.remoteConfig;
        PreferenceStore store = App.preferenceStore;
        if (config == null || store == null) {
            return;
        }
        // The long-to-int cast keeps the low 32 bits, so a value outside int range changes, for
        // example 4294967297 is stored as 1.
        store.putInt("ADS_VISIBLE", (int) config.getLong("ADS_VISIBLE"));
        store.putInt("ADS_STRATEGY_KEY", (int) config.getLong("ADS_STRATEGY_KEY"));
        for (String key : AD_UNIT_ID_KEYS) {
            store.putString(key, config.getString(key));
        }
        // Called last so the settings are read after every key is written; store.context must be
        // non-null.
        AdDisplayController.loadSettings((Application) store.context.getApplicationContext());
    }
}
