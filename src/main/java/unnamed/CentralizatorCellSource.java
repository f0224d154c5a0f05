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
			return crow.code;

		case 2:
			return crow.description;

		case 3:
			return String.valueOf(crow.firstAmount);

		case 4:
			return Formatter.format(crow.secondAmount);

		case 5:
			return Formatter.format(crow.thirdAmount);

		case 6:
			return Formatter.format(crow.fourthAmount);

		case 7:
			return Formatter.format(crow.fifthAmount);
		}
		return null;
	}

	@Override
	public final void setCellValue(Object obj, int row, int col, Vector allRows) {
	}
}
