/*
 * A text with an optional date, shown as "date: text" when dated.
 */
package unnamed;

import java.util.Date;

public final class DatedNote {
	public Date date;
	public String text;

	@Override
	public final String toString() {
		return (date != null ? (DateFormats.dateFormat.format(date) + ": ") : "") + text;
	}
}
