// Stand-in for ro.deversoft.utils.noarch.Validators, an outside library that no registry serves:
// only the two checks that this program calls, written from their callers.
package ro.deversoft.utils.noarch;

public final class Validators {
	public static boolean correctString(String text) {
		return text != null && text.trim().length() > 0;
	}

	public static boolean correctDouble(String text) {
		if (!correctString(text))
			return false;
		try {
			Double.parseDouble(text.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
