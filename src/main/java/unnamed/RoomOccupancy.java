/*
 * One room occupancy over a time span: client, long and short room names, calendar, table and
 * order ids, rate, and a virtual flag.
 */
package unnamed;

import java.sql.Timestamp;

public final class RoomOccupancy {
	public Timestamp start;
	public Timestamp stop;
	public int clientId;
	public String roomLongName;
	public String roomShortName;
	public int calendarId;
	public int tableId;
	public int orderId;
	public double tarif;
	public boolean virtual;
}
