/*
 * Writes a list of rows into a one-sheet .xls workbook with the jxl library. Subclasses decide the
 * sheet name, where the header line sits, how each row becomes cells, and any closing work on the
 * sheet. write puts the header labels on the row that getHeaderRowCount returns, writes one row
 * per element just below them, calls finishSheet, and then saves. export asks the user for a file,
 * named after getName by default, and reports success or failure in a dialog.
 */
package unnamed;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFileChooser;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import ro.ixsanix.utils.GuiUtils;

public abstract class ExcelReportWriter {
	public abstract void writeRow(Object row, WritableSheet sheet, int rowCount);

	public abstract void finishSheet(WritableSheet sheet, int firstRow, int lastRow, int columnCount);

	public abstract String[] getHeaders();

	public abstract String getName();

	public abstract int getHeaderRowCount(WritableSheet sheet);

	public final void write(File file, Vector rows) throws IOException, WriteException {
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		try {
			WritableSheet sheet = workbook.createSheet(getName(), 0);
			// getHeaderRowCount gets the sheet before any header is written, so a subclass can add
			// its own cells above it. The value it returns is the zero-based header row: 0 puts
			// headers on the first row and data from row 1.
			int row = getHeaderRowCount(sheet);
			String[] headers = getHeaders();
			for (int col = 0; col < headers.length; col++)
				sheet.addCell(new Label(col, row, headers[col]));
			// The pre-increment makes firstRow the first data row. After the loop, row is one past
			// the last written row, so finishSheet gets an exclusive end: with headers on row 0
			// and three elements, firstRow is 1 and lastRow is 4.
			int firstRow = ++row;
			for (Object o : rows)
				writeRow(o, sheet, row++);
			finishSheet(sheet, firstRow, row, headers.length);
			workbook.write();
		} finally {
			// Closing in finally releases the workbook even when a cell write or finishSheet
			// throws; in that case workbook.write() is never reached.
			workbook.close();
		}
	}

	public final void export(Component parent, Vector rows) {
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File(getName() + ".xls"));
		// Cancel or closing the chooser returns without writing and without any message.
		if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION)
			return;
		try {
			write(chooser.getSelectedFile(), rows);
			GuiUtils.okDialog(parent, Messages.operatieExecutata, Messages.succes);
		} catch (Exception e) {
			ErrorLogger.log(this, e);
			GuiUtils.errorDialog(parent, Messages.operatieEsuata, Messages.eroare);
		}
	}
}
