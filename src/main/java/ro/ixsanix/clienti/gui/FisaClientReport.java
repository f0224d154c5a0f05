/*
 * Displays one client's statement for an account and period as HTML. refreshData loads rows from
 * DataStore.getFisaRows and renders them with ReportPrinter.toHtml into a read-only editor pane.
 * The rows vector is shared with printing and with the static settings and total helpers, and
 * static accessors expose the two combos and refresh. onShow reloads both combo lists, which
 * resets each to its first item, and then the rows; initialize ends with onShow.
 */
package ro.ixsanix.clienti.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ro.ixsanix.utils.Client;
import unnamed.Account;
import unnamed.BasePanel;
import unnamed.DataStore;
import unnamed.DateFormats;
import unnamed.FisaClientTableModel;
import unnamed.FisaRefreshTask;
import unnamed.FisaRow;
import unnamed.ManualTransactionListener;
import unnamed.PeriodPanel;
import unnamed.ReportPrinter;
import unnamed.ShowListener;

public class FisaClientReport extends BasePanel implements ShowListener, ActionListener {
	public static final String[] COLUMN_NAMES = { "Data", "Intrari", "Iesiri", "Detalii", "Sold" };
	private Vector rows = new Vector();
	private JComboBox clientCombo = new JComboBox();
	private JComboBox accountCombo = new JComboBox();
	/**
	 * The period panel gets a FisaRefreshTask wrapping this report, since this class does not
	 * implement Refreshable.
	 */
	private PeriodPanel periodPanel = new PeriodPanel(new FisaRefreshTask(this));
	private JEditorPane view = new JEditorPane("text/html", "");

	public FisaClientReport() {
		setName("Fisa client");
	}

	@Override
	public void initialize() {
		JButton printButton = new JButton("Tiparire");
		printButton.addActionListener(this);
		JButton manualButton = new JButton("Tranzactie manuala");
		manualButton.addActionListener(new ManualTransactionListener(this, this));
		view.setEditable(false);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(clientCombo);
		top.add(accountCombo);
		top.add(periodPanel);
		top.add(printButton);
		top.add(manualButton);
		setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(view), BorderLayout.CENTER);
		onShow();
	}

	@Override
	public void onShow() {
		clientCombo.setModel(new DefaultComboBoxModel(DataStore.getInstance().getClients()));
		accountCombo.setModel(new DefaultComboBoxModel(DataStore.getInstance().getAccounts()));
		refreshData();
	}

	public void refreshData() {
		Client client = (Client) clientCombo.getSelectedItem();
		// With no client selected, rows becomes empty. Otherwise getFisaRows always puts the
		// opening-balance row first, so rows has at least one element.
		rows = client == null ? new Vector() : DataStore.getInstance().getFisaRows(client.getId(),
				((Account) accountCombo.getSelectedItem()).id, periodPanel.getStart(), periodPanel.getStop());
		view.setText(ReportPrinter.toHtml(new FisaClientTableModel(this), rows));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the print button uses this listener; the manual transaction button has its own.
		ReportPrinter.print(this, new FisaClientTableModel(this), rows);
	}

	public static void refresh(FisaClientReport report) {
		report.refreshData();
	}

	public static JComboBox getClientCombo(FisaClientReport report) {
		return report.clientCombo;
	}

	public static JComboBox getAccountCombo(FisaClientReport report) {
		return report.accountCombo;
	}

	public static Hashtable getSettings(FisaClientReport report) {
		Hashtable settings = new Hashtable();
		settings.put("Client", String.valueOf(report.clientCombo.getSelectedItem()));
		settings.put("Cont", String.valueOf(report.accountCombo.getSelectedItem()));
		settings.put("Perioada", DateFormats.dateFormat.format(report.periodPanel.getStart()) + " - "
				+ DateFormats.dateFormat.format(new Date(report.periodPanel.getStop().getTime() - 1)));
		return settings;
	}

	/**
	 * The 1, 2 and 4 in these method names match COLUMN_NAMES indices; each sum runs over every
	 * row, opening row included.
	 */
	public static double getTotal1(FisaClientReport report) {
		double total = 0;
		for (Object row : report.rows)
			total += ((FisaRow) row).amountIn;
		return total;
	}

	public static double getTotal2(FisaClientReport report) {
		double total = 0;
		for (Object row : report.rows)
			total += ((FisaRow) row).amountOut;
		return total;
	}

	public static double getTotal4(FisaClientReport report) {
		// The last row carries the balance after the final transaction in the period, or the
		// opening balance when there were none. An empty vector occurs only with no client
		// selected and gives 0.
		return report.rows.isEmpty() ? 0 : ((FisaRow) report.rows.lastElement()).balance;
	}
}
