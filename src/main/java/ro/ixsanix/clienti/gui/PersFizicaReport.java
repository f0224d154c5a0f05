/*
 * Lists natural-person clients in a table. The static refresh rebuilds the table from
 * DataStore.getPersFizicaRows on initialize, on every show, and through the reload helper. The
 * same rows vector feeds the Excel export, so the export matches the last refresh. Only the Excel
 * button is wired to this class's actionPerformed.
 */
package ro.ixsanix.clienti.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import unnamed.BasePanel;
import unnamed.DataStore;
import unnamed.ImportPopupListener;
import unnamed.PersFizicaExcelWriter;
import unnamed.PersFizicaRefreshAction;
import unnamed.PersFizicaRow;
import unnamed.ShowListener;

public class PersFizicaReport extends BasePanel implements ShowListener, ActionListener {
	private Vector rows = new Vector();
	private DefaultTableModel model = new DefaultTableModel(getColumnNames(), 0);

	public PersFizicaReport() {
		setName("Persoane fizice");
	}

	public static String[] getColumnNames() {
		return new String[] { "Nume", "Card", "Telefon", "Data nasterii" };
	}

	@Override
	public void initialize() {
		JButton reloadButton = new JButton("Reincarca");
		reloadButton.addActionListener(new PersFizicaRefreshAction(this));
		JButton importButton = new JButton("Import");
		// Import gets a mouse listener rather than an action listener, so mouse clicks on it are
		// handled by ImportPopupListener.
		importButton.addMouseListener(new ImportPopupListener(importButton, this));
		JButton excelButton = new JButton("Excel");
		excelButton.addActionListener(this);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(reloadButton);
		top.add(importButton);
		top.add(excelButton);
		setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		refresh(this);
	}

	@Override
	public void onShow() {
		refresh(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new PersFizicaExcelWriter(this).export(this, rows);
	}

	public static void refresh(PersFizicaReport report) {
		report.rows = DataStore.getInstance().getPersFizicaRows();
		// Clearing the model first keeps a reload from appending to the old rows; cells follow
		// getColumnNames order.
		report.model.setRowCount(0);
		for (Object o : report.rows) {
			PersFizicaRow row = (PersFizicaRow) o;
			report.model.addRow(new Object[] { row.name, row.cardNumber, row.phone, row.birthDate });
		}
	}
}
