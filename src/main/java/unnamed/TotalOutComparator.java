/*
 * Orders centralizer rows by their total outgoing amount, smallest first, using Double.compare.
 */
package unnamed;

import java.util.Comparator;

public final class TotalOutComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object obj1) {
		CentralizatorRow row1 = (CentralizatorRow) obj;
		CentralizatorRow row2 = (CentralizatorRow) obj1;
		return Double.compare(row1.totalOut, row2.totalOut);
	}
}
