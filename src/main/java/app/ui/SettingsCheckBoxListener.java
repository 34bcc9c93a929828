/*
 * Stores each toggle of a SettingsActivity checkbox in the app's default shared preferences under
 * "CheckBox Checked".
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.pelvavex.savevideos.deleted.activities.SettingsActivity;

public final class SettingsCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Context context = this.activity;
        // Default shared preferences file of the app
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        // This differs from the "checkbox" key written by SettingsPrefListener, so any reader must
        // use this exact string.
        String key = "CheckBox Checked";
        SharedPreferences.Editor editor = preferences.edit();
        // apply() updates the in-memory value at once and writes to disk in the background,
        // reporting no failure.
        editor.putBoolean(key, isChecked).apply();
    }

    public SettingsCheckBoxListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
