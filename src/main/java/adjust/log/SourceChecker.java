/*
 * Logs an error, without throwing, when constructed with an empty source string.
 */
package adjust.log;

public class SourceChecker {

    public static final Logger logger = LoggerProvider.getLogger();

    public SourceChecker(String source) {
        if(source.isEmpty()) {
            logger.error("Source can't be empty");
        }
    }
}
