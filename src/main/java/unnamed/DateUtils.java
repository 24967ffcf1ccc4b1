package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date and time format of the rate-us session.
 */
public final class DateUtils {
    /** A moment to the second, for example "2024-05-31 13:45:00". */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
