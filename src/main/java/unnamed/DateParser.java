/*
 * Parses trimmed text strictly with the given pattern, returning null for null, blank or
 * unparseable input.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateParser {
	public static Date parse(String text, String pattern) {
		if (text == null || text.trim().length() == 0)
			return null;
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Strict parsing rejects a day 32 instead of rolling it into the next month.
		format.setLenient(false);
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
