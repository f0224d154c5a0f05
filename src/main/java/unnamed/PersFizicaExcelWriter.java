/*
 * Writes natural-person report rows to an Excel sheet with jxl, one sheet row per record. Name,
 * card number, phone and birth date are written as text cells. Headers and the sheet name come
 * from the report, and no extra header rows or end-of-sheet steps are added.
 */
package unnamed;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import ro.ixsanix.clienti.gui.PersFizicaReport;

public final class PersFizicaExcelWriter extends ExcelReportWriter {
	private PersFizicaReport report;

	public PersFizicaExcelWriter(PersFizicaReport report) {
		this.report = report;
	}

	@Override
	public final void writeRow(Object row, WritableSheet sheet, int rowCount) {
		PersFizicaRow fizrow = (PersFizicaRow) row;
		try {
			sheet.addCell(new Label(0, rowCount, fizrow.name));
			sheet.addCell(new Label(1, rowCount, fizrow.cardNumber));
			sheet.addCell(new Label(2, rowCount, fizrow.phone));
			sheet.addCell(new Label(3, rowCount, fizrow.birthDate));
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
		return PersFizicaReport.getColumnNames();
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
