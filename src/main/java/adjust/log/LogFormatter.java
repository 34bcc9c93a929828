/*
 * Formats log messages with String.format under Locale.US, so 1.5 keeps its dot on any device
 * locale. Mismatched specifiers throw, which ConsoleLogger catches.
 */
package adjust.log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogFormatter {

    static {
        // Formatters are created but not kept
        new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'Z", Locale.US);
    }


    public static String format(String message, Object... parameters) {
        return String.format(Locale.US, message, parameters);
    }
}
