/*
 * Runs a plain SQL query, on a Database or on a Connection, and returns the open ResultSet for the
 * caller to close.
 */
package unnamed;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class SqlQueries {
	public static ResultSet executeQuery(String sql, Database database) throws SQLException {
		return executeConnectionQuery(sql, database.getConnection());
	}

	public static ResultSet executeConnectionQuery(String sql, Connection connection) throws SQLException {
		Statement statement = connection.createStatement();
		// closeOnCompletion makes closing the returned ResultSet also close this statement. If
		// executeQuery throws, the statement is closed here before the exception is rethrown.
		statement.closeOnCompletion();
		try {
			return statement.executeQuery(sql);
		} catch (SQLException e) {
			statement.close();
			throw e;
		}
	}
}
