/*
 * Single callback through which an implementer builds its prepared SQL statements.
 */
package unnamed;

public interface PreparedStatementProvider {
	void buildPreparedStatements();
}
