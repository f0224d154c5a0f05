package unnamed;

import java.util.Comparator;

public final class FourthAmountComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object obj1) {
		CentralizatorRow row1 = (CentralizatorRow) obj;
		CentralizatorRow row2 = (CentralizatorRow) obj1;
		Double double1 = Double.valueOf(row1.fourthAmount);
		Double double2 = Double.valueOf(row2.fourthAmount);
		return double1.compareTo(double2);
	}
}
