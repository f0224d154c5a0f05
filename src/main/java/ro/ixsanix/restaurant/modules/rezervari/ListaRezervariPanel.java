/*
 * Builds a room-by-day reservation grid for the chosen period. confirm makes one column per day,
 * asks RezervariDao for calendar entries, and fills each room's row where an entry overlaps a day.
 * Each confirm replaces both the columns and the data of the table model. The listener's onShow
 * then runs, even after an SQL error.
 */
package ro.ixsanix.restaurant.modules.rezervari;

import java.awt.BorderLayout;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import unnamed.BasePanel;
import unnamed.CalendarEntry;
import unnamed.DataStore;
import unnamed.ErrorLogger;
import unnamed.PeriodPanel;
import unnamed.Refreshable;
import unnamed.ShowListener;

public class ListaRezervariPanel extends BasePanel implements Refreshable {
	private RezervariDao dao = new RezervariDao(DataStore.getInstance().database);
	private ShowListener listener;
	private PeriodPanel periodPanel = new PeriodPanel(this);
	private DefaultTableModel model = new DefaultTableModel();

	public ListaRezervariPanel(BasePanel parent, ShowListener listener) {
		this.listener = listener;
	}

	@Override
	public void initialize() {
		JTable table = new JTable(model);
		// Auto-resize is off, so the many day columns of a long period keep their width and scroll
		// sideways.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setLayout(new BorderLayout());
		add(periodPanel, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		confirm();
	}

	// one row per room, one column per day; a day holds the reservation that covers part of it
	@Override
	public void confirm() {
		Timestamp start = periodPanel.getStart();
		Timestamp stop = periodPanel.getStop();
		Vector<String> columns = new Vector<String>();
		Vector<Long> days = new Vector<Long>();
		columns.add("Camera");
		Calendar day = Calendar.getInstance();
		day.setTime(start);
		// days holds the start instant of each day column; if start is not before stop, there are
		// no day columns.
		while (day.getTime().before(stop)) {
			days.add(day.getTimeInMillis());
			columns.add(new SimpleDateFormat("dd.MM").format(day.getTime()));
			day.add(Calendar.DATE, 1);
		}
		// Appending stop closes the last interval, so column i covers days[i-1] up to days[i], and
		// days has one element more than there are day columns.
		days.add(stop.getTime());
		Map<String, Vector<Object>> rooms = new LinkedHashMap<String, Vector<Object>>();
		try {
			for (CalendarEntry entry : dao.findCalendarMap(start, stop, -1, -1, -1).values()) {
				Vector<Object> row = rooms.get(entry.roomName);
				if (row == null) {
					// Sized to the column count so cells can be set by index; days that no entry
					// covers stay null and show empty.
					row = new Vector<Object>(columns.size());
					row.setSize(columns.size());
					row.set(0, entry.roomName);
					rooms.put(entry.roomName, row);
				}
				// The entry must start before the day ends and end after it begins. An entry from
				// noon of day 2 to 10:00 of day 4 marks days 2, 3 and 4; an entry ending exactly
				// at a day's start does not mark that day. A later entry for the same room and day
				// overwrites an earlier one.
				for (int i = 1; i < columns.size(); i++)
					if (entry.start.getTime() < days.get(i) && entry.stop.getTime() > days.get(i - 1))
						row.set(i, "#" + entry.id + " client " + entry.clientId);
			}
		} catch (SQLException e) {
			ErrorLogger.log(this, e);
		}
		// Only rooms with at least one entry appear, in the order they were first met.
		model.setDataVector(new Vector<Vector<Object>>(rooms.values()), columns);
		listener.onShow();
	}
}
