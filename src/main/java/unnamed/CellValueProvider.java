/*
 * Per-cell table contract: editability, and reading or writing a cell given all rows.
 */
package unnamed;

import java.util.Vector;

public interface CellValueProvider {
	boolean isCellEditable(int row, int col);

	Object getCellValue(int row, int col, Vector allRows);

	void setCellValue(Object obj, int row, int col, Vector allRows);
}
