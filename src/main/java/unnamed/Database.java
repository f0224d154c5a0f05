/*
 * Holds one JDBC connection opened at construction, exposed directly or through prepare.
 */
package unnamed;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class Database {
	private Connection connection;

	public Database(String url, String user, String password) throws SQLException {
		connection = DriverManager.getConnection(url, user, password);
	}

	public final Connection getConnection() {
		return connection;
	}

	/**
	 * On SQLException the error is logged and null returned, so callers must check for null.
	 */
	public final PreparedStatement prepare(String sql) {
		try {
			return connection.prepareStatement(sql);
		} catch (SQLException e) {
			ErrorLogger.log(this, e);
			return null;
		}
	}
}
