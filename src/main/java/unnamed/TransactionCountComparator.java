/*
 * Orders centralizer rows by transaction count, fewest first; Integer.compare avoids the overflow
 * that a plain subtraction could cause.
 */
package unnamed;

import java.util.Comparator;

public final class TransactionCountComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object obj1) {
		CentralizatorRow row1 = (CentralizatorRow) obj;
		CentralizatorRow row2 = (CentralizatorRow) obj1;
		return Integer.compare(row1.transactionCount, row2.transactionCount);
	}
}
