/*
 * Supplies read-only cell values for centralizer rows held in a Vector. Each of eight column
 * indexes maps to one CentralizatorRow field: amounts pass through Formatter and the transaction
 * count becomes a string.
 */
package unnamed;

import java.util.Vector;

public final class CentralizatorCellSource implements CellValueProvider {
	@Override
	public final boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public final Object getCellValue(int row, int col, Vector allRows) {
		CentralizatorRow crow = (CentralizatorRow) allRows.elementAt(row);
		switch (col) {
		case 0:
			return crow.name;

		case 1:
			return crow.cardNumber;

		case 2:
			return crow.phone;

		case 3:
			return String.valueOf(crow.transactionCount);

		case 4:
			return Formatter.format(crow.openingBalance);

		case 5:
			return Formatter.format(crow.totalIn);

		case 6:
			return Formatter.format(crow.totalOut);

		case 7:
			return Formatter.format(crow.closingBalance);
		}
		// Any column outside 0 to 7 yields null.
		return null;
	}

	@Override
	public final void setCellValue(Object obj, int row, int col, Vector allRows) {
	}
}
