/*
 * Test helpers that give each test an emptied database and drive the program's Swing dialogs.
 * open() truncates the program's tables through the connection from Main.openDatabase() and wraps
 * it in a DataStore; sql() and hotel() then seed rows through that same connection. all() and
 * button() search a component tree, and answer() replies to a dialog from the test thread while
 * the program waits on it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ro.ixsanix.restaurant.Main;

// An emptied database built from schema.sql, and a user's answers to the program's dialogs.
public final class TestSupport {
	public static DataStore open() throws Exception {
		Database database = Main.openDatabase();
		// restart identity sends every id back to 1, which hotel's hard-coded keys (id_locatie 1,
		// id_order 1, id_plata 1) rely on; cascade also empties tables that reference these.
		database.getConnection().createStatement().execute("truncate locations, tables, orders, tari, persoane_fizice,"
				+ " persoane_juridice, clienti, hotel_groups, calendar, hotel_camere_asociate, rezervari_mese, tva,"
				+ " subcategories, products, tip_plata, rest_incasari, sales, tranzactii restart identity cascade");
		return new DataStore(database);
	}

	public static void sql(DataStore store, String sql) throws Exception {
		store.database.getConnection().createStatement().execute(sql);
	}

	// one room occupied now by a Romanian guest, on an order with an unpaid sale of 300 and a paid one of 100
	public static void hotel(DataStore store) throws Exception {
		// Call this only on a store fresh from open(), because every foreign key here assumes ids
		// counted from 1.
		sql(store, "insert into locations (name) values ('Hotel');"
				+ "insert into tables (label, id_locatie) values ('101', 1), ('102', 1);"
				+ "insert into tari (nume) values ('Romania');"
				+ "insert into persoane_fizice (nume, prenume, cetatenie, nationalitate, idtara)"
				+ " values ('Popescu', 'Ion', 'romana', 'roman', 1);"
				+ "insert into clienti (nume, idpersfizica) values ('Popescu Ion', 1);"
				+ "insert into orders (id_table, status) values (1, 1);"
				+ "insert into tva (cota) values (9); insert into subcategories (id_tva) values (1);"
				+ "insert into products (label, id_subcategory) values ('Cazare', 1);"
				+ "insert into tip_plata (name) values ('Numerar');"
				+ "insert into rest_incasari (dateadd, id_tip_plata) values (now(), 1);"
				+ "insert into sales (id_order, id_product, quantity_float, ppu, id_plata) values (1, 1, 2, 150, null),"
				+ " (1, 1, 1, 100, 1);"
				+ "insert into calendar (id_table, id_client, status, start, stop, tarif, id_order)"
				+ " values (1, 1, 4, now() - interval '1 day', now() + interval '1 day', 150, 1)");
	}

	/**
	 * Depth-first, root before its children, so the first element is the outermost match.
	 */
	public static <T> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof Container)
			for (Component child : ((Container) root).getComponents())
				found.addAll(all(child, type));
		return found;
	}

	public static JButton button(Component root, String text) {
		for (JButton button : all(root, JButton.class))
			if (text.equals(button.getText()))
				return button;
		// Null when no button's text matches exactly; the comparison is case-sensitive.
		return null;
	}

	// waits for a message, input or file dialog and answers it: the value typed or chosen, or the file picked, and the option
	public static String answer(Object value, int option) throws Exception {
		// Checks up to 100 times, 100 ms apart, so about ten seconds before failing.
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (!(window instanceof JDialog) || !window.isShowing())
					continue;
				List<JFileChooser> choosers = all(window, JFileChooser.class);
				List<JOptionPane> panes = all(window, JOptionPane.class);
				if (choosers.isEmpty() && panes.isEmpty())
					continue;
				String message = panes.isEmpty() ? "" : String.valueOf(panes.get(0).getMessage());
				// Runs the answer on the event dispatch thread and waits for it, so answer() must
				// be called from another thread.
				SwingUtilities.invokeAndWait(() -> {
					if (!choosers.isEmpty()) {
						// For a file chooser, option is ignored and value must not be null; its
						// text is the path.
						choosers.get(0).setSelectedFile(new File(value.toString()));
						choosers.get(0).approveSelection();
					} else {
						// A null value leaves the input as it is, for plain message or confirm
						// dialogs.
						if (value != null)
							panes.get(0).setInputValue(value);
						panes.get(0).setValue(option);
					}
				});
				return message;
			}
			Thread.sleep(100);
		}
		// fail throws, so the return below is never reached.
		fail("no dialog");
		return null;
	}
}
