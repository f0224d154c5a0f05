/*
 * Two decimals with a dot separator regardless of default locale; 3.14159 gives 3.14.
 */
package unnamed;

import java.util.Locale;

public final class Formatter {
	public static String format(double value) {
		return String.format(Locale.US, "%.2f", value);
	}
}
