/*
 * Lists the room occupancies that RezervariDao.findOccupancy returns with the current instant as
 * both bounds. The reload button and initialize share actionPerformed, which empties the table and
 * refills it. An SQL error is logged and leaves whatever rows were added before it.
 */
package ro.ixsanix.restaurant.gui.hotel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ro.ixsanix.restaurant.modules.rezervari.RezervariDao;
import unnamed.BasePanel;
import unnamed.DataStore;
import unnamed.DateFormats;
import unnamed.ErrorLogger;
import unnamed.RoomOccupancy;

public class HotelCamerePanel extends BasePanel implements ActionListener {
	/**
	 * Created with the panel, so DataStore must already be constructed.
	 */
	private RezervariDao dao = new RezervariDao(DataStore.getInstance().database);
	private DefaultTableModel model = new DefaultTableModel(new Object[] { "Camera", "Client", "Start", "Stop", "Tarif" }, 0);

	@Override
	public void initialize() {
		JButton reloadButton = new JButton("Reincarca");
		reloadButton.addActionListener(this);
		setLayout(new BorderLayout());
		add(reloadButton, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		// The event is not used, so null is passed to fill the table once.
		actionPerformed(null);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		model.setRowCount(0);
		Timestamp now = new Timestamp(System.currentTimeMillis());
		try {
			for (RoomOccupancy room : dao.findOccupancy(now, now))
				model.addRow(new Object[] { room.roomLongName, room.clientId, DateFormats.dateFormat.format(room.start),
						DateFormats.dateFormat.format(room.stop), room.tarif });
		} catch (SQLException ex) {
			ErrorLogger.log(this, ex);
		}
	}
}
