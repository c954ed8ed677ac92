/*
 * Formats the current moment as year-month-day and 24-hour time in the device's default time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeHelper {
    private DateTimeHelper() {
    }

    public static String getCurrentDateTime() {
        // A new formatter per call shares no state between threads, and Locale.US keeps the digits
        // ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
