/*
 * Wraps one app-private SharedPreferences file to read and write boolean flags by key.
 */
package app.media.task;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {
    public final Context context;
    public SharedPreferences prefs;

    public PreferenceStore(Context appContext ) {
        super();
        context = appContext;
        // The name packageName + "_preferences" is the file the platform's default preferences
        // use, so these flags share that store.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName()
                + "_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(appContext)");
        prefs = sharedPreferences;
    }

    public final boolean getFlag(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns defaultValue when the key is absent.
        return prefs.getBoolean(key, defaultValue);
    }

    public final void setFlag(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // apply updates memory at once and writes to disk in the background, so a getFlag call
        // right after this sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }
}
