/*
 * Two-level logging contract: error and warn each take a message and optional parameters.
 */
package adjust.log;

/**
 * The logger LoggerProvider hands out; ConsoleLogger writes to android.util.Log.
 */
public interface Logger {
    void error(String message, Object... parameters);

    void warn(String message, Object... parameters);
}
