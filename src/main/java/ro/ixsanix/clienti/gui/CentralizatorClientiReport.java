/*
 * Shows, for one account and period, a table with one row per client: transaction count, opening
 * balance, money in, money out and closing balance. The rows vector is the shared state. confirm
 * replaces it from DataStore, and the anonymous table model reads cells through cellSource from
 * whatever vector the field holds at that moment. Header clicks sort the vector in place, and
 * printing, Excel export and the static total helpers all read it. initialize ends with onShow,
 * which reloads the accounts and then calls confirm, so the table is filled once the layout
 * exists.
 */
package ro.ixsanix.clienti.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import unnamed.Account;
import unnamed.BasePanel;
import unnamed.CentralizatorCellSource;
import unnamed.CentralizatorExcelWriter;
import unnamed.CentralizatorRow;
import unnamed.CentralizatorTableModel;
import unnamed.ClosingBalanceComparator;
import unnamed.DataStore;
import unnamed.DateFormats;
import unnamed.NameComparator;
import unnamed.OpeningBalanceComparator;
import unnamed.PeriodPanel;
import unnamed.Refreshable;
import unnamed.ReportPrinter;
import unnamed.ShowListener;
import unnamed.TotalInComparator;
import unnamed.TotalOutComparator;
import unnamed.TransactionCountComparator;

public class CentralizatorClientiReport extends BasePanel implements Refreshable, ShowListener, ActionListener {
	/**
	 * Column order fixes the indices used by COMPARATORS and getTotal: positions 4 to 7 are the
	 * four money columns.
	 */
	public static final String[] COLUMN_NAMES = { "Client", "Card", "Telefon", "Tranzactii", "Sold initial", "Intrari",
			"Iesiri", "Sold final" };
	/**
	 * Indexed like COLUMN_NAMES; the null entries at 1 and 2 make clicks on those headers leave
	 * the order unchanged.
	 */
	private static final Comparator[] COMPARATORS = { new NameComparator(), null, null, new TransactionCountComparator(),
			new OpeningBalanceComparator(), new TotalInComparator(), new TotalOutComparator(),
			new ClosingBalanceComparator() };
	private Vector rows = new Vector();
	private JComboBox accountCombo = new JComboBox();
	private PeriodPanel periodPanel = new PeriodPanel(this);
	private JButton printButton = new JButton("Tiparire");
	private JButton excelButton = new JButton("Excel");
	private final CentralizatorCellSource cellSource = new CentralizatorCellSource();
	private AbstractTableModel tableModel = new AbstractTableModel() {
		@Override
		public int getRowCount() {
			return rows.size();
		}

		@Override
		public int getColumnCount() {
			return COLUMN_NAMES.length;
		}

		@Override
		public String getColumnName(int col) {
			return COLUMN_NAMES[col];
		}

		@Override
		public Object getValueAt(int row, int col) {
			// Passes the current rows field, so the model sees a new vector as soon as confirm
			// assigns it.
			return cellSource.getCellValue(row, col, rows);
		}
	};

	public CentralizatorClientiReport() {
		setName("Centralizator clienti");
	}

	@Override
	public void initialize() {
		final JTable table = new JTable(tableModel);
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The header column under the click picks the comparator; rows are reordered in
				// place and the change event repaints the table.
				Comparator comparator = COMPARATORS[table.columnAtPoint(e.getPoint())];
				if (comparator != null) {
					Collections.sort(rows, comparator);
					tableModel.fireTableDataChanged();
				}
			}
		});
		printButton.addActionListener(this);
		excelButton.addActionListener(this);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(accountCombo);
		top.add(periodPanel);
		top.add(printButton);
		top.add(excelButton);
		setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		onShow();
	}

	@Override
	public void onShow() {
		// A DefaultComboBoxModel built from a non-empty vector selects its first element, so every
		// show resets the account choice to the first account before reloading.
		accountCombo.setModel(new DefaultComboBoxModel(DataStore.getInstance().getAccounts()));
		confirm();
	}

	@Override
	public void confirm() {
		// getCentralizatorRows logs SQL errors and returns what it read, possibly an empty vector,
		// instead of throwing.
		rows = DataStore.getInstance().getCentralizatorRows(((Account) accountCombo.getSelectedItem()).id,
				periodPanel.getStart(), periodPanel.getStop());
		tableModel.fireTableDataChanged();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the print and Excel buttons are registered here, so any event not from printButton
		// is treated as an Excel export.
		if (e.getSource() == printButton)
			ReportPrinter.print(this, new CentralizatorTableModel(this), rows);
		else
			new CentralizatorExcelWriter(this).export(this, rows);
	}

	public static Hashtable getSettings(CentralizatorClientiReport report) {
		Hashtable settings = new Hashtable();
		settings.put("Cont", String.valueOf(report.accountCombo.getSelectedItem()));
		// Shows the stop bound minus one millisecond, so an exclusive stop at midnight prints as
		// the previous day.
		settings.put("Perioada", DateFormats.dateFormat.format(report.periodPanel.getStart()) + " - "
				+ DateFormats.dateFormat.format(new java.util.Date(report.periodPanel.getStop().getTime() - 1)));
		return settings;
	}

	public static double getTotal4(CentralizatorClientiReport report) {
		return getTotal(report, 4);
	}

	public static double getTotal5(CentralizatorClientiReport report) {
		return getTotal(report, 5);
	}

	public static double getTotal6(CentralizatorClientiReport report) {
		return getTotal(report, 6);
	}

	public static double getTotal7(CentralizatorClientiReport report) {
		return getTotal(report, 7);
	}

	/**
	 * Column 4 sums openingBalance, 5 totalIn, 6 totalOut, and any other value falls through to
	 * closingBalance. With two rows having opening 100 and 20 and closing 120 and 10, column 4
	 * gives 120 and column 7 gives 130.
	 */
	private static double getTotal(CentralizatorClientiReport report, int col) {
		double total = 0;
		for (Object o : report.rows) {
			CentralizatorRow row = (CentralizatorRow) o;
			total += col == 4 ? row.openingBalance : col == 5 ? row.totalIn : col == 6 ? row.totalOut : row.closingBalance;
		}
		return total;
	}
}
