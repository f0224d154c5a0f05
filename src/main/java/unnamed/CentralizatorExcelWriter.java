/*
 * Exports centralizer rows to an Excel sheet through the jxl library, one sheet row per record.
 * The identifying fields become text cells, and the count and the four amounts become numeric
 * cells. Headers and the sheet name come from the report, and no extra header rows or end-of-sheet
 * steps are added.
 */
package unnamed;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import ro.ixsanix.clienti.gui.CentralizatorClientiReport;

public final class CentralizatorExcelWriter extends ExcelReportWriter {
	private CentralizatorClientiReport report;

	public CentralizatorExcelWriter(CentralizatorClientiReport report) {
		this.report = report;
	}

	@Override
	public final void writeRow(Object row, WritableSheet sheet, int rowCount) {
		CentralizatorRow crow = (CentralizatorRow) row;
		try {
			sheet.addCell(new Label(0, rowCount, crow.name));
			sheet.addCell(new Label(1, rowCount, crow.cardNumber));
			sheet.addCell(new Label(2, rowCount, crow.phone));
			// Values are written raw rather than through Formatter, so the sheet holds real
			// numbers instead of formatted text.
			sheet.addCell(new jxl.write.Number(3, rowCount, crow.transactionCount));
			sheet.addCell(new jxl.write.Number(4, rowCount, crow.openingBalance));
			sheet.addCell(new jxl.write.Number(5, rowCount, crow.totalIn));
			sheet.addCell(new jxl.write.Number(6, rowCount, crow.totalOut));
			sheet.addCell(new jxl.write.Number(7, rowCount, crow.closingBalance));
		} catch (RowsExceededException e) {
			ErrorLogger.log(this, e);
		} catch (WriteException e) {
			ErrorLogger.log(this, e);
		}
	}

	@Override
	public final void finishSheet(WritableSheet writablesheet, int i, int j, int k) {
	}

	@Override
	public final String[] getHeaders() {
		return CentralizatorClientiReport.COLUMN_NAMES;
	}

	@Override
	public final String getName() {
		return report.getName();
	}

	@Override
	public final int getHeaderRowCount(WritableSheet sheet) {
		return 0;
	}
}
