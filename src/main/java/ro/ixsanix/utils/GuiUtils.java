/*
 * Static Swing and spreadsheet helpers. They provide a file chooser that returns the chosen path,
 * a jxl reader that streams every sheet's cells to an ExcelRowListener, and three JOptionPane
 * dialog wrappers.
 */
package ro.ixsanix.utils;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import unnamed.ExcelRowListener;

public final class GuiUtils {
	public static String getLoadDialogLocation(Component parent, String title, String extension) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(title);
		// The extension is both the filter's description and its accepted suffix.
		chooser.setFileFilter(new FileNameExtensionFilter(extension, extension));
		// Returns null when the user cancels or the dialog fails.
		if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION)
			return null;
		return chooser.getSelectedFile().getPath();
	}

	public static void readExcel(File file, ExcelRowListener listener, int firstRow) throws IOException, BiffException {
		Workbook workbook = Workbook.getWorkbook(file);
		for (Sheet sheet : workbook.getSheets()) {
			listener.onSheetStart(sheet.getName());
			// firstRow is a zero-based sheet row, so 1 skips one header row. onRowStart and
			// onRowEnd fire for every row, even one with no filled cells. onCell gets only cells
			// whose trimmed text is non-empty, with their sheet row and column numbers.
			for (int row = firstRow; row < sheet.getRows(); row++) {
				listener.onRowStart();
				for (Cell cell : sheet.getRow(row)) {
					if (cell.getContents().trim().length() > 0)
						listener.onCell(row, cell.getColumn(), cell.getContents());
				}
				listener.onRowEnd();
			}
			listener.onSheetEnd();
		}
		workbook.close();
	}

	public static void errorDialog(Component parent, String message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}

	public static void okDialog(Component parent, String message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static boolean confirmDialog(Component parent, String message, String title) {
		// Closing the dialog counts as No.
		return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
