/*
 * Describes a report table: column names and spans, title, settings, editability, per-row cell
 * text and footer text.
 */
package unnamed;

import java.util.Hashtable;

public interface ReportTableModel {
	int getColumnCount();

	int getColumnSpan(int col);

	String getColumnName(int col);

	String getTitle();

	Hashtable getSettings();

	boolean isEditable();

	String getValueAt(Object row, int col);

	String getFooterValue(int col);
}
