/*
 * Lists the guests lodged in the chosen period with citizenship, country and nationality, and
 * shows two counts in a label beside the period panel. confirm empties the table and then queries
 * RezervariDao three times with the same bounds: once for the list and once for each count.
 */
package ro.ixsanix.restaurant.modules.rezervari;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import unnamed.BasePanel;
import unnamed.ClientNationality;
import unnamed.DataStore;
import unnamed.ErrorLogger;
import unnamed.PeriodPanel;
import unnamed.Refreshable;

public class CazariReport extends BasePanel implements Refreshable {
	private RezervariDao dao = new RezervariDao(DataStore.getInstance().database);
	private PeriodPanel periodPanel = new PeriodPanel(this);
	private JLabel countLabel = new JLabel();
	private DefaultTableModel model = new DefaultTableModel(new Object[] { "Cetatenie", "Tara", "Nationalitate",
			"Nume", "Prenume" }, 0);

	public CazariReport() {
		setName("Cazari");
	}

	@Override
	public void initialize() {
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(periodPanel);
		top.add(countLabel);
		setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		confirm();
	}

	@Override
	public void confirm() {
		model.setRowCount(0);
		// The bounds are read once so the list and both counts describe the same period.
		Timestamp start = periodPanel.getStart();
		Timestamp stop = periodPanel.getStop();
		try {
			for (ClientNationality client : dao.findClients(start, stop))
				model.addRow(new Object[] { client.citizenship, client.country, client.nationality, client.lastName,
						client.firstName });
			// countClients runs with false and then true for the two numbers. An SQL error before
			// this line leaves the label's previous text.
			countLabel.setText("Cazari: " + dao.countClients(false, start, stop) + ", clienti distincti: "
					+ dao.countClients(true, start, stop));
		} catch (SQLException e) {
			ErrorLogger.log(this, e);
		}
	}
}
