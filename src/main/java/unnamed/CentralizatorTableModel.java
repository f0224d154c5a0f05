/*
 * Presents centralizer report rows as an eight-column, non-editable table model whose title,
 * settings and column names come from the report. getValueAt formats each CentralizatorRow field
 * the same way as the cell source. getFooterValue fills a totals row: a label under the first
 * column, report totals under the four amount columns and blanks elsewhere.
 */
package unnamed;

import java.util.Hashtable;

import ro.ixsanix.clienti.gui.CentralizatorClientiReport;

public final class CentralizatorTableModel implements ReportTableModel {
	private CentralizatorClientiReport report;

	public CentralizatorTableModel(CentralizatorClientiReport report) {
		this.report = report;
	}

	@Override
	public final int getColumnCount() {
		// getColumnName indexes COLUMN_NAMES with every index below this count, so that array
		// needs at least eight entries.
		return 8;
	}

	@Override
	public final int getColumnSpan(int i) {
		return 1;
	}

	@Override
	public final String getColumnName(int i) {
		return CentralizatorClientiReport.COLUMN_NAMES[i];
	}

	@Override
	public final String getTitle() {
		return report.getName();
	}

	@Override
	public final Hashtable getSettings() {
		return CentralizatorClientiReport.getSettings(report);
	}

	@Override
	public final boolean isEditable() {
		return false;
	}

	@Override
	public final String getValueAt(Object row, int col) {
		CentralizatorRow crow = (CentralizatorRow) row;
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
		return null;
	}

	@Override
	public final String getFooterValue(int col) {
		switch (col) {
		case 0:
			return Messages.total;

		case 4:
			return Formatter.format(CentralizatorClientiReport.getTotal4(report));

		case 5:
			return Formatter.format(CentralizatorClientiReport.getTotal5(report));

		case 6:
			return Formatter.format(CentralizatorClientiReport.getTotal6(report));

		case 7:
			return Formatter.format(CentralizatorClientiReport.getTotal7(report));

		// Column 3, the transaction count, gets no total; its footer cell is blank like the text
		// columns.
		case 1:
		case 2:
		case 3:
			return "";
		}
		return "";
	}
}
