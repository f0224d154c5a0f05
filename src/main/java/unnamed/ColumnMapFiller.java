/*
 * Callback contract for filling a passed-in map from column keys to text values.
 */
package unnamed;

import java.util.Map;

public interface ColumnMapFiller {
	void fillColumns(Map<ColumnKey, String> columns);
}
