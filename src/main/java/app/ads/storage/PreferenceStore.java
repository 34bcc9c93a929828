/*
 * Wraps one private SharedPreferences file named "DataStore" with typed put and get helpers for
 * strings, ints and booleans. Each put checks the key and writes through a fresh editor with
 * apply(), which queues the write asynchronously instead of committing it before returning; each
 * get reads straight from the same file.
 */
package app.ads.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {

    public Context context;
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        String fileName = "DataStore";
        // MODE_PRIVATE limits the file to this app, and instances built from any context of the
        // app open the same named file.
        this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @SuppressLint("CommitPrefEdits")
    public final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // An empty key skips the write silently, so the caller gets no sign that nothing was
        // stored.
        if (preferences != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "preference.edit()");
            editor.putString(key, value);
            editor.apply();
        }
    }

    public final String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String result;
        if (preferences != null && !TextUtils.isEmpty(key)) {
            // A missing key yields "" here, while an empty key yields null from the else branch,
            // so callers must handle both.
            String stored = preferences.getString(key, "");
            result = stored;
        } else {
            result = null;
        }
        return result;
    }

    public final void putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (preferences != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "preference.edit()");
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public final int getInt(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Integer result;
        if (preferences != null && !TextUtils.isEmpty(key)) {
            // A key that was never stored reads as 0.
            int stored = preferences.getInt(key, 0);
            result = stored;
        } else {
            result = null;
        }

        // With an empty key result stays null and checkNotNull throws a NullPointerException
        // instead of returning a default.
        Intrinsics.checkNotNull(result);
        return result;
    }

    public final void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (preferences != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "preference.edit()");
            editor.putBoolean(key, value);
            editor.apply();
        }
    }
}
