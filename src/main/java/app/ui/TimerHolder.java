/*
 * A static slot for one shared CountDownTimer.
 */
package app.ui;

import android.os.CountDownTimer;

public final class TimerHolder {
    /**
     * Assigning a new timer here does not cancel the one it replaces.
     */
    public static CountDownTimer timer;
}
