/*
 * Presents client ledger rows as a five-column, read-only table of date, amount in, amount out,
 * details and balance, with the amounts formatted. The footer holds a total label, report totals
 * under the in, out and balance columns, and a blank under details.
 */
package unnamed;

import java.util.Hashtable;

import ro.ixsanix.clienti.gui.FisaClientReport;

public final class FisaClientTableModel implements ReportTableModel {
	private FisaClientReport report;

	public FisaClientTableModel(FisaClientReport report) {
		this.report = report;
	}

	@Override
	public final int getColumnCount() {
		return 5;
	}

	@Override
	public final int getColumnSpan(int i) {
		return 1;
	}

	@Override
	public final String getColumnName(int i) {
		return FisaClientReport.COLUMN_NAMES[i];
	}

	@Override
	public final String getTitle() {
		return report.getName();
	}

	@Override
	public final Hashtable getSettings() {
		return FisaClientReport.getSettings(report);
	}

	@Override
	public final boolean isEditable() {
		return false;
	}

	@Override
	public final String getValueAt(Object row, int col) {
		FisaRow fisaRow = (FisaRow) row;
		switch (col) {
		case 0:
			return fisaRow.date;

		case 1:
			return Formatter.format(fisaRow.amountIn);

		case 2:
			return Formatter.format(fisaRow.amountOut);

		// Balance is the last column, after details, even though its case is listed first here.
		case 4:
			return Formatter.format(fisaRow.balance);

		case 3:
			return fisaRow.details;
		}
		return null;
	}

	@Override
	public final String getFooterValue(int col) {
		switch (col) {
		case 0:
			return Messages.total;

		case 1:
			return Formatter.format(FisaClientReport.getTotal1(report));

		case 2:
			return Formatter.format(FisaClientReport.getTotal2(report));

		case 4:
			return Formatter.format(FisaClientReport.getTotal4(report));

		case 3:
			return "";
		}
		return "";
	}
}
