/*
 * Holds no state and cannot be instantiated. Its only mapping is the identity, so level 5 reaches
 * Log as 5, WARN.
 */
package common.log.level;

/**
 * Log levels are android.util.Log priorities: 2 VERBOSE, 3 DEBUG, 4 INFO, 5 WARN, 6 ERROR,
 * 7 ASSERT. A logger at a level writes the calls of that priority and above.
 */
public final class LogLevels {

    private LogLevels() {
    }

    /** The Android priority of level: the level itself. */
    public static int androidPriority(int level) {
        return level;
    }
}
