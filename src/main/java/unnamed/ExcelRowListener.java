/*
 * Callbacks for walking a spreadsheet: sheet start and end, row start and end, and each cell's
 * text with its row and column.
 */
package unnamed;

public interface ExcelRowListener {
	void onSheetStart(String name);

	void onSheetEnd();

	void onRowStart();

	void onRowEnd();

	void onCell(int rowIndex, int column, String text);
}
