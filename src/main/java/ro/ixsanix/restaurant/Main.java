/*
 * Starts the application. It opens the database and creates the DataStore, then builds a frame
 * with report tabs and a client menu on the Swing event thread. The DataStore must exist first,
 * because the report tabs call DataStore.getInstance while being initialized. Tab changes call
 * onShow on panels that implement ShowListener. The three menu items share one handler, which
 * opens a ClientEditDialog for a new natural person, a new legal person or a chosen existing
 * client, with Main as the edit panel factory.
 */
package ro.ixsanix.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.clienti.gui.CentralizatorClientiReport;
import ro.ixsanix.clienti.gui.FisaClientReport;
import ro.ixsanix.clienti.gui.PersFizicaAddEditPanel;
import ro.ixsanix.clienti.gui.PersFizicaReport;
import ro.ixsanix.clienti.gui.PersJuridicaAddEditPanel;
import ro.ixsanix.restaurant.modules.rezervari.RezervariPanel;
import ro.ixsanix.utils.Client;
import unnamed.BasePanel;
import unnamed.ClientEditDialog;
import unnamed.DataStore;
import unnamed.Database;
import unnamed.EditPanelFactory;
import unnamed.ShowListener;

public final class Main implements EditPanelFactory, ChangeListener, ActionListener {
	private JFrame frame = new JFrame("Restaurant - hotel");
	private JTabbedPane tabs = new JTabbedPane();
	private JMenuItem newPersonItem = new JMenuItem("Persoana fizica noua");
	private JMenuItem newCompanyItem = new JMenuItem("Persoana juridica noua");
	private JMenuItem editItem = new JMenuItem("Editare client");
	private DataStore dataStore;

	public Main(DataStore dataStore) {
		this.dataStore = dataStore;
		// Each panel is initialized, and so loads its data, before its tab is added.
		addTab("Rezervari", new RezervariPanel());
		addTab(null, new CentralizatorClientiReport());
		addTab(null, new FisaClientReport());
		addTab(null, new PersFizicaReport());
		// Registered after the tabs exist, so adding them does not trigger onShow calls during
		// construction.
		tabs.addChangeListener(this);
		JMenu menu = new JMenu("Clienti");
		for (JMenuItem item : new JMenuItem[] { newPersonItem, newCompanyItem, editItem }) {
			item.addActionListener(this);
			menu.add(item);
		}
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menu);
		frame.setJMenuBar(menuBar);
		frame.add(tabs);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(1000, 700);
		frame.setVisible(true);
	}

	private void addTab(String title, BasePanel panel) {
		panel.initialize();
		// With no explicit title, the tab uses the name the panel set in its constructor.
		tabs.add(title != null ? title : panel.getName(), panel);
	}

	// opens the database named by db.url, db.user and db.password and creates what schema.sql holds
	public static Database openDatabase() throws Exception {
		Database database = new Database(System.getProperty("db.url", "jdbc:postgresql://localhost:5432/restaurant"),
				System.getProperty("db.user", "restaurant"), System.getProperty("db.password", "restaurant"));
		InputStream in = Main.class.getResourceAsStream("/schema.sql");
		Statement statement = database.getConnection().createStatement();
		// Every semicolon ends a statement here, so schema.sql must not hold one inside a
		// statement; blank pieces, such as the text after the last semicolon, are skipped.
		for (String sql : new String(in.readAllBytes(), "UTF-8").split(";"))
			if (sql.trim().length() > 0)
				statement.execute(sql);
		statement.close();
		in.close();
		return database;
	}

	public static void main(String[] args) throws Exception {
		// The database is opened on the main thread before any Swing work, so the DataStore
		// singleton is set when the panels are built.
		final DataStore dataStore = new DataStore(openDatabase());
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				new Main(dataStore);
			}
		});
	}

	@Override
	public PersJuridicaAddEditPanel createJuridicaPanel() {
		return new PersJuridicaAddEditPanel();
	}

	@Override
	public PersFizicaAddEditPanel createFizicaPanel() {
		return new PersFizicaAddEditPanel();
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (tabs.getSelectedComponent() instanceof ShowListener)
			((ShowListener) tabs.getSelectedComponent()).onShow();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Client client = null;
		if (e.getSource() == editItem) {
			// Cancelling the chooser returns null, and no dialog is opened.
			client = (Client) JOptionPane.showInputDialog(frame, "Alegeti clientul", "Editare client",
					JOptionPane.QUESTION_MESSAGE, null, dataStore.getClients().toArray(), null);
			if (client == null)
				return;
		}
		// For an existing client, its type decides the legal flag; for a new one, only
		// newCompanyItem selects a legal person.
		new ClientEditDialog(frame, dataStore, client,
				client != null ? client instanceof ClientPersJuridica : e.getSource() == newCompanyItem, this);
	}
}
