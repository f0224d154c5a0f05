/*
 * Orders CentralizatorRow objects by name, ignoring case; any other type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class NameComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object obj1) {
		CentralizatorRow row1 = (CentralizatorRow) obj;
		CentralizatorRow row2 = (CentralizatorRow) obj1;
		return row1.name.compareToIgnoreCase(row2.name);
	}
}
