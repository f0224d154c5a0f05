/*
 * Shared formatter for dot-separated day, month, four-digit year dates.
 */
package unnamed;

import java.text.SimpleDateFormat;

public final class DateFormats {
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
}
