package unnamed;

import java.util.Comparator;

public final class SecondAmountComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object obj1) {
		CentralizatorRow row1 = (CentralizatorRow) obj;
		CentralizatorRow row2 = (CentralizatorRow) obj1;
		Double double1 = Double.valueOf(row1.secondAmount);
		Double double2 = Double.valueOf(row2.secondAmount);
		return double1.compareTo(double2);
	}
}
