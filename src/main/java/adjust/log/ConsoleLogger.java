/*
 * Writes error and warning messages to the Android log under the tag "Adjust". A message is
 * dropped when the suppressed flag is set or when the level check fails. Text is built by
 * LogFormatter, and a message whose formatting throws is still logged in a readable form.
 */
package adjust.log;

import android.util.Log;

import common.log.level.LogLevels;

import java.util.Arrays;

public class ConsoleLogger implements Logger {
    public boolean suppressed = false;
    /**
     * android.util.Log default logging tag
     */
    private final static String TAG = "Adjust";

    public int level = Log.DEBUG;


    public ConsoleLogger() {
        suppressed = false;
    }

    public void error(String message, Object... parameters) {
        if (suppressed) return;

        // A message passes when the priority mapped from level is at most Log.ERROR (6). For
        // example, a mapped 3 passes here and in warn, which needs at most Log.WARN (5), while a
        // mapped 6 passes only here.
        if (LogLevels.androidPriority(level) <= Log.ERROR) {
            try {
                Log.e(TAG, LogFormatter.format(message, parameters));
            } catch (Exception e) {
                // If formatting throws, the raw template and the parameter array are logged
                // instead. Each goes into a plain %s, so this fallback call does not fail the same
                // way.
                Log.e(TAG, LogFormatter.format("Error formating log message: %s, with params: %s", message, Arrays.toString(parameters)));
            }
        }
    }

    public void warn(String message, Object... parameters) {
        if (suppressed) return;

        if (LogLevels.androidPriority(level) <= Log.WARN) {
            try {
                Log.w(TAG, LogFormatter.format(message, parameters));
            } catch (Exception e) {
                Log.e(TAG, LogFormatter.format("Error formating log message: %s, with params: %s", message, Arrays.toString(parameters)));
            }
        }
    }
}
