/*
 * Returns the shared logger, creating a ConsoleLogger if none has been assigned.
 */
package adjust.log;

public class LoggerProvider {
    public static Logger logger;

    public static Logger getLogger() {
        if (logger == null) {
            logger = new ConsoleLogger();
        }
        return logger;
    }

}
