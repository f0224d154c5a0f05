/*
 * Exercises RezervariDao on a store seeded by TestSupport.hotel. Each setter is read back,
 * calendar queries are filtered by room, order and period, and sales are listed with and without
 * payments.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.modules.rezervari.RezervariDao;

class RezervariDaoTest {
	/**
	 * Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000.
	 */
	private static final long DAY = 24 * 3600 * 1000L;
	private DataStore store;
	private RezervariDao dao;
	/**
	 * now drops its milliseconds so that it is a whole second, like the other timestamps the tests
	 * compare.
	 */
	private Timestamp now = new Timestamp(System.currentTimeMillis() / 1000 * 1000);

	@BeforeEach
	void setUp() throws Exception {
		store = TestSupport.open();
		TestSupport.hotel(store);
		dao = new RezervariDao(store.database);
	}

	// a reservation of room 102 for the guest, without an order
	private int book() throws Exception {
		PreparedStatement insert = dao.insertCalendar;
		// The fourteen values are bound in insertCalendar's parameter order. The stay runs from
		// half a day ago to one day ahead, so it covers now. Nulls are bound as INTEGER and
		// everything else as Types.OTHER.
		Object[] values = { 2, "test", 1, new Timestamp(now.getTime() - DAY / 2), new Timestamp(now.getTime() + DAY), 1, null, 1, 200.0, null, 2, null,
				null, 50.0 };
		for (int i = 0; i < values.length; i++)
			insert.setObject(i + 1, values[i], values[i] == null ? Types.INTEGER : Types.OTHER);
		insert.execute();
		// The seeded calendar already holds id 1, so the new booking is expected to get id 2.
		return 2;
	}

	@Test
	void everyCallReadsWhatItWrote() throws Exception {
		int id = book();
		Timestamp start = new Timestamp(now.getTime() - DAY);
		Timestamp stop = new Timestamp(now.getTime() + 2 * DAY);
		dao.setStatus(id, 5);
		dao.setStart(id, start);
		dao.setStop(id, stop);
		dao.setTable(id, 1);
		dao.setTarifBlocat(true, id);
		dao.setOrder(1, id);
		dao.addMese(id, 1, 4);
		// With -1 for every filter, findCalendarMap returns all entries keyed by calendar id. A
		// window from now to now picks the entries that span the current moment.
		CalendarEntry entry = dao.findCalendarMap(now, now, -1, -1, -1).get(id);
		// After setTable(id, 1), the entry shows room 101 instead of the booked 102.
		assertEquals("101", entry.roomName);
		assertEquals(5, entry.status);
		assertEquals(1, entry.orderId);
		assertTrue(entry.tarifLocked);
		assertEquals(50.0, entry.advance);
		assertEquals(start, dao.getStart(id));
		assertEquals(stop, dao.getStop(id));
		assertEquals(id, dao.findByStatus(5).get(0).id);
		// Both the seeded entry and the new one occupy a room now.
		assertEquals(2, dao.findOccupancy(now, now).size());
		assertEquals("101 - Hotel", dao.findOccupancy(now, now).get(0).roomLongName);
		// Over the same period the flag changes the count from 2 to 1.
		assertEquals(2, dao.countClients(false, start, stop));
		assertEquals(1, dao.countClients(true, start, stop));
		ClientNationality guest = dao.findClients(start, stop).get(0);
		assertEquals("Romania", guest.country);
		assertEquals("romana", guest.citizenship);

		dao.insertGroup.setString(1, "Excursie");
		dao.insertGroup.setInt(2, 3);
		dao.insertGroup.execute();
		// The first inserted group is read back with id 1.
		dao.selectGroup.setInt(1, 1);
		ResultSet rs = dao.selectGroup.executeQuery();
		rs.next();
		assertEquals("Excursie", RezervariDao.mapGroup(rs).name);
		dao.insertAssociated.setInt(1, 1);
		dao.insertAssociated.setInt(2, id);
		dao.insertAssociated.execute();
		assertEquals(id, dao.findAssociatedGuests(1).get(0).guestId);

		dao.deleteCalendar(id);
		// After deleteCalendar, getStart gives null for the removed id.
		assertNull(dao.getStart(id));
	}

	@Test
	void calendarFiltersAndOrderWithoutCommand() throws Exception {
		int id = book();
		assertEquals(2, dao.findCalendarMap(now, now, -1, -1, -1).size());
		// Filtering by room 2 keeps only the new booking, whose missing order shows as -1.
		Map<Integer, CalendarEntry> room = dao.findCalendarMap(now, now, 2, -1, -1);
		assertEquals(1, room.size());
		assertEquals(-1, room.get(id).orderId);
		// Filtering by order 1 first finds only the seeded entry. Once setOrder gives the booking
		// order 1, both match, and setOrder with 0 brings it back to -1.
		assertEquals(1, dao.findCalendarMap(now, now, -1, 1, -1).get(1).orderId);
		dao.setOrder(1, id);
		assertEquals(2, dao.findCalendarMap(now, now, -1, 1, -1).size());
		dao.setOrder(0, id);
		assertEquals(-1, dao.findCalendarMap(now, now, -1, -1, -1).get(id).orderId);
		// A window in early 1970 finds no entries.
		assertEquals(0, dao.findCalendarMap(new Timestamp(0), new Timestamp(DAY), -1, -1, -1).size());
	}

	@Test
	void salesWithAndWithoutPayments() throws Exception {
		Timestamp start = new Timestamp(now.getTime() - DAY);
		Timestamp stop = new Timestamp(now.getTime() + DAY);
		// With false, the sale without a payment is returned: one line of 300 with no payment
		// type.
		Vector<RoomSale> open = RezervariDao.findSales(start, stop, store.database.getConnection(), false);
		assertEquals(1, open.size());
		assertEquals(300.0, open.get(0).amount);
		assertNull(open.get(0).paymentTypeName);
		// With true, the paid line is returned: 100, paid as Numerar, at a VAT rate of 9.
		Vector<RoomSale> paid = RezervariDao.findSales(start, stop, store.database.getConnection(), true);
		assertEquals(1, paid.size());
		assertEquals(100.0, paid.get(0).amount);
		assertEquals("Numerar", paid.get(0).paymentTypeName);
		assertEquals(9.0, paid.get(0).vatRate);
		assertEquals(0, RezervariDao.findSales(new Timestamp(0), new Timestamp(DAY), store.database.getConnection(), true).size());
	}
}
