/*
 * Single point of database access. The constructor stores itself as the instance that panels reach
 * through getInstance, and every method runs its SQL through query on database's connection.
 * Readers map result rows to Account, Client, CentralizatorRow, FisaRow and PersFizicaRow objects;
 * on an SQL error they log it and return what was read so far. Writers insert or update clienti
 * together with persoane_fizice or persoane_juridice. importClients runs a spreadsheet import as
 * one transaction, and the rows written to tranzactii are what the balance reports sum.
 */
package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComponent;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.GuiUtils;

public final class DataStore {
	private static DataStore instance;
	public Database database;

	public DataStore(Database database) {
		this.database = database;
		// The last DataStore constructed becomes the instance; getInstance returns null until one
		// exists.
		instance = this;
	}

	public static DataStore getInstance() {
		return instance;
	}

	public static LegalClientRow toLegalClientRow(ClientPersJuridica client) {
		LegalClientRow row = new LegalClientRow();
		row.clientId = client.id;
		row.name = client.name;
		row.phone = client.phone;
		row.client = client;
		return row;
	}

	private ResultSet query(String sql, Object... params) throws SQLException {
		PreparedStatement statement = database.getConnection().prepareStatement(sql);
		// Plain java.util.Date values are sent as java.sql.Date, which carries no time of day;
		// Timestamps pass through unchanged so their time is kept.
		for (int i = 0; i < params.length; i++)
			statement.setObject(i + 1, params[i] instanceof Date && !(params[i] instanceof Timestamp)
					? new java.sql.Date(((Date) params[i]).getTime()) : params[i]);
		// closeOnCompletion lets callers close only the ResultSet and have the statement closed
		// with it.
		statement.closeOnCompletion();
		try {
			return statement.executeQuery();
		} catch (SQLException e) {
			// A failed query leaves no ResultSet to close the statement, so it is closed here
			// before rethrowing.
			statement.close();
			throw e;
		}
	}

	private int id(ResultSet rs) throws SQLException {
		try {
			// Reads the first column of the first row, which the insert or update ... returning id
			// queries supply. The finally block closes the set on success and on failure.
			rs.next();
			return rs.getInt(1);
		} finally {
			rs.close();
		}
	}

	public final Vector<Account> getAccounts() {
		Vector<Account> accounts = new Vector<Account>();
		try {
			ResultSet rs = query("select id, nume from conturi order by id");
			while (rs.next()) {
				Account account = new Account();
				account.id = rs.getInt(1);
				account.name = rs.getString(2);
				accounts.add(account);
			}
			rs.close();
		} catch (SQLException e) {
			ErrorLogger.log(this, e);
		}
		return accounts;
	}

	public final Vector<Client> getClients() {
		Vector<Client> clients = new Vector<Client>();
		try {
			ResultSet rs = query("select c.id, c.nume, c.telefon, c.email, c.adresa, c.idpersjuridica, j.denumire, j.cont,"
					+ " j.telefon_mobil, j.fax, j.persoana_contact from clienti c"
					+ " left join persoane_juridice j on c.idpersjuridica = j.id order by c.nume");
			while (rs.next()) {
				Client client = new Client();
				// Rows joined to a legal person become ClientPersJuridica with its extra fields;
				// every row then gets the common clienti fields.
				if (rs.getObject("idpersjuridica") != null) {
					ClientPersJuridica legal = new ClientPersJuridica();
					legal.legalName = rs.getString("denumire");
					legal.account = rs.getString("cont");
					legal.telefonMobil = rs.getString("telefon_mobil");
					legal.fax = rs.getString("fax");
					legal.persoanaContact = rs.getString("persoana_contact");
					client = legal;
				}
				client.id = rs.getInt("id");
				client.name = rs.getString("nume");
				client.phone = rs.getString("telefon");
				client.email = rs.getString("email");
				client.address = rs.getString("adresa");
				clients.add(client);
			}
			rs.close();
		} catch (SQLException e) {
			ErrorLogger.log(this, e);
		}
		return clients;
	}

	public final int saveClient(Client client) throws SQLException {
		ClientPersJuridica legal = client instanceof ClientPersJuridica ? (ClientPersJuridica) client : null;
		// An id of 0 marks a new client. The person row is inserted first so its id can go into
		// the client's idpersjuridica or idpersfizica column, and the new client id is returned. A
		// new natural person gets only nume in persoane_fizice.
		if (client.id == 0) {
			int person = legal != null ? id(query("insert into persoane_juridice (denumire, cont, telefon_mobil, fax,"
					+ " persoana_contact) values (?, ?, ?, ?, ?) returning id", legal.legalName, legal.account,
					legal.telefonMobil, legal.fax, legal.persoanaContact))
					: id(query("insert into persoane_fizice (nume) values (?) returning id", client.name));
			return id(query("insert into clienti (nume, telefon, email, adresa, "
					+ (legal != null ? "idpersjuridica" : "idpersfizica") + ") values (?, ?, ?, ?, ?) returning id",
					client.name, client.phone, client.email, client.address, person));
		}
		// The client's idpersjuridica locates the persoane_juridice row. returning id gives the
		// update a result set so query's executeQuery accepts it, and closing that set closes the
		// statement. For a natural person only clienti is updated.
		if (legal != null)
			query("update persoane_juridice set denumire = ?, cont = ?, telefon_mobil = ?, fax = ?, persoana_contact = ?"
					+ " where id = (select idpersjuridica from clienti where id = ?) returning id", legal.legalName,
					legal.account, legal.telefonMobil, legal.fax, legal.persoanaContact, client.id).close();
		return id(query("update clienti set nume = ?, telefon = ?, email = ?, adresa = ? where id = ? returning id",
				client.name, client.phone, client.email, client.address, client.id));
	}

	public final void importClients(Vector rows, JComponent parent, Account account) {
		Connection connection = database.getConnection();
		try {
			// Autocommit is off so all rows go in one transaction. query also calls
			// database.getConnection(), so the inserts belong to this transaction as long as that
			// call returns this same connection.
			connection.setAutoCommit(false);
			for (Object o : rows) {
				ExcelRow row = (ExcelRow) o;
				int person = id(query("insert into persoane_fizice (nume, prenume, data_nasterii, data_numelui)"
						+ " values (?, ?, ?, ?) returning id", row.lastName, row.firstName, row.birthDate, row.nameDay));
				// A null first name leaves only the last name after trim: Pop and null give Pop.
				String name = (row.lastName + " " + (row.firstName != null ? row.firstName : "")).trim();
				int client = id(query("insert into clienti (nume, telefon, card, cas, idpersfizica) values (?, ?, ?, ?, ?)"
						+ " returning id", name, row.phone, row.cardNumber, row.cas, person));
				// Each imported client gets one transaction carrying its balance. A null balance
				// throws here and, as a RuntimeException, rolls back the whole import.
				addTransaction(account.id, client, row.balance.doubleValue(), "Import");
			}
			connection.commit();
		} catch (SQLException | RuntimeException e) {
			ErrorLogger.log(this, e);
			try {
				connection.rollback();
			} catch (SQLException e1) {
				ErrorLogger.log(this, e1);
			}
			GuiUtils.errorDialog(parent, Messages.operatieEsuata, Messages.eroare);
		} finally {
			try {
				// Autocommit is restored whether the import succeeded or not, so later single
				// statements commit on their own.
				connection.setAutoCommit(true);
			} catch (SQLException e) {
				ErrorLogger.log(this, e);
			}
		}
	}

	private void addTransaction(int accountId, int clientId, double amount, String details) throws SQLException {
		// The row is stamped with the database's now(), not with a time from the caller.
		query("insert into tranzactii (id_cont, id_client, suma, detalii, data) values (?, ?, ?, ?, now()) returning id",
				accountId, clientId, amount, details).close();
	}

	public final void addManualTransaction(int accountId, int clientId, double amount, String details) {
		// Errors are logged and not passed on, so the caller cannot tell whether the insert
		// happened.
		try {
			addTransaction(accountId, clientId, amount, details);
		} catch (SQLException e) {
			ErrorLogger.log(this, e);
		}
	}

	public final Vector<CentralizatorRow> getCentralizatorRows(int accountId, Timestamp start, Timestamp stop) {
		Vector<CentralizatorRow> rows = new Vector<CentralizatorRow>();
		try {
			// The subquery p binds a to start and b to stop, in that parameter order before
			// accountId. The left join keeps every client with only this account's transactions
			// before stop. The count, in and out filters cover a onward, the opening sum covers
			// only before a, and the closing sum covers all. coalesce turns a client with no
			// transactions into zeros. Example: 100 before start, then +50 and -30, gives count 2,
			// opening 100, in 50, out 30 and closing 120.
			ResultSet rs = query("select c.nume, c.card, c.telefon, count(t.id) filter (where t.data >= p.a),"
					+ " coalesce(sum(t.suma) filter (where t.data < p.a), 0),"
					+ " coalesce(sum(t.suma) filter (where t.data >= p.a and t.suma > 0), 0),"
					+ " coalesce(-sum(t.suma) filter (where t.data >= p.a and t.suma < 0), 0), coalesce(sum(t.suma), 0)"
					+ " from (select cast(? as timestamp) as a, cast(? as timestamp) as b) p cross join clienti c"
					+ " left join tranzactii t on t.id_client = c.id and t.id_cont = ? and t.data < p.b"
					+ " group by c.id, c.nume, c.card, c.telefon order by c.nume", start, stop, accountId);
			while (rs.next()) {
				CentralizatorRow row = new CentralizatorRow();
				row.name = rs.getString(1);
				row.cardNumber = rs.getString(2);
				row.phone = rs.getString(3);
				row.transactionCount = rs.getInt(4);
				row.openingBalance = rs.getDouble(5);
				row.totalIn = rs.getDouble(6);
				row.totalOut = rs.getDouble(7);
				row.closingBalance = rs.getDouble(8);
				rows.add(row);
			}
			rs.close();
		} catch (SQLException e) {
			ErrorLogger.log(this, e);
		}
		return rows;
	}

	// the first row holds the balance before start; each row after it the running balance
	public final Vector<FisaRow> getFisaRows(int clientId, int accountId, Timestamp start, Timestamp stop) {
		Vector<FisaRow> rows = new Vector<FisaRow>();
		double balance = 0, opening = 0;
		try {
			// All transactions before stop are read in date order, with id breaking ties, so the
			// running balance includes those before start and repeats the same way on every
			// reload.
			ResultSet rs = query("select data, suma, detalii from tranzactii where id_client = ? and id_cont = ?"
					+ " and data < ? order by data, id", clientId, accountId, stop);
			while (rs.next()) {
				double amount = rs.getDouble(2);
				balance += amount;
				// Transactions before start only move the opening balance. With -20 before start
				// and +50 after it, opening is -20 and the emitted row shows balance 30.
				if (rs.getTimestamp(1).before(start)) {
					opening = balance;
					continue;
				}
				FisaRow row = new FisaRow();
				row.date = DateFormats.dateFormat.format(rs.getTimestamp(1));
				// A zero amount counts as neither in nor out.
				row.amountIn = amount > 0 ? amount : 0;
				row.amountOut = amount < 0 ? -amount : 0;
				row.details = rs.getString(3);
				row.balance = balance;
				rows.add(row);
			}
			rs.close();
		} catch (SQLException e) {
			ErrorLogger.log(this, e);
		}
		FisaRow first = new FisaRow();
		first.date = DateFormats.dateFormat.format(start);
		first.details = "Sold initial";
		first.balance = opening;
		// The opening row is added at index 0 even after an SQL error, so the result always has at
		// least one row.
		rows.add(0, first);
		return rows;
	}

	public final Vector<PersFizicaRow> getPersFizicaRows() {
		Vector<PersFizicaRow> rows = new Vector<PersFizicaRow>();
		try {
			// The inner join limits the list to clients linked to persoane_fizice; a null birth
			// date becomes an empty string.
			ResultSet rs = query("select c.nume, c.card, c.telefon, p.data_nasterii from clienti c"
					+ " inner join persoane_fizice p on c.idpersfizica = p.id order by c.nume");
			while (rs.next()) {
				PersFizicaRow row = new PersFizicaRow();
				row.name = rs.getString(1);
				row.cardNumber = rs.getString(2);
				row.phone = rs.getString(3);
				row.birthDate = rs.getDate(4) != null ? DateFormats.dateFormat.format(rs.getDate(4)) : "";
				rows.add(row);
			}
			rs.close();
		} catch (SQLException e) {
			ErrorLogger.log(this, e);
		}
		return rows;
	}
}
