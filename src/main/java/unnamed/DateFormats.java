package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats shared by the screens.
 */
public final class DateFormats {
    /** A calendar day, for example "2024-05-31" (the stored app_use_date). */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
}
