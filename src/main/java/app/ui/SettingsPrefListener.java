/*
 * Stores each toggle of a SettingsActivity checkbox in the app's default shared preferences under
 * "checkbox".
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.pelvavex.savevideos.deleted.activities.SettingsActivity;

public final class SettingsPrefListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Context context = this.activity;
        // Default shared preferences file of the app
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        // This differs from the "CheckBox Checked" key written by SettingsCheckBoxListener, so any
        // reader must use this exact string.
        String key = "checkbox";
        SharedPreferences.Editor editor = preferences.edit();
        // apply() updates the in-memory value at once and writes to disk in the background,
        // reporting no failure.
        editor.putBoolean(key, isChecked).apply();
    }

    public SettingsPrefListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
