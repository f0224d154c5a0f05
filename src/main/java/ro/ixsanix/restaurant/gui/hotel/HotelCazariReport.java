/*
 * Lists room sales for the chosen period, passing the checkbox state to RezervariDao.findSales as
 * a flag. confirm clears the table and refills it using the DataStore connection, and logs any SQL
 * error. It then always calls the listener's onShow.
 */
package ro.ixsanix.restaurant.gui.hotel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.SQLException;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ro.ixsanix.restaurant.modules.rezervari.RezervariDao;
import unnamed.BasePanel;
import unnamed.DataStore;
import unnamed.ErrorLogger;
import unnamed.PeriodPanel;
import unnamed.Refreshable;
import unnamed.RoomSale;
import unnamed.ShowListener;

public class HotelCazariReport extends BasePanel implements Refreshable {
	private ShowListener listener;
	private PeriodPanel periodPanel = new PeriodPanel(this);
	/**
	 * The checkbox has no listener; its state is read only on the next confirm.
	 */
	private JCheckBox withIncasari = new JCheckBox("Cu incasari");
	private DefaultTableModel model = new DefaultTableModel(new Object[] { "Camera", "Produs", "Client", "Firma",
			"Valoare", "Cota TVA", "Data incasarii", "Tip plata" }, 0);

	public HotelCazariReport(BasePanel parent, ShowListener listener) {
		this.listener = listener;
		setName("Vanzari cazari");
	}

	@Override
	public void initialize() {
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(periodPanel);
		top.add(withIncasari);
		setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		confirm();
	}

	@Override
	public void confirm() {
		model.setRowCount(0);
		try {
			for (RoomSale sale : RezervariDao.findSales(periodPanel.getStart(), periodPanel.getStop(),
					DataStore.getInstance().database.getConnection(), withIncasari.isSelected()))
				model.addRow(new Object[] { sale.roomName, sale.productName, sale.guestId, sale.companyId, sale.amount,
						sale.vatRate, sale.paymentDate, sale.paymentTypeName });
		} catch (SQLException e) {
			ErrorLogger.log(this, e);
		}
		// Runs after the catch, so the listener is notified even when loading failed.
		listener.onShow();
	}
}
