/*
 * Mutable data holder for a calendar entry: linked ids, start and stop timestamps, person count,
 * rate and advance amounts with lock and reversal flags, room name and details.
 */
package unnamed;

import java.sql.Timestamp;

public final class CalendarEntry {
	public int id;
	public int status;
	public int clientId;
	public Timestamp start;
	public Timestamp stop;
	public int productId;
	public int promotionId;
	public int sex;
	public int agencyId;
	public int orderId;
	public int groupId;
	public int personCount;
	public double tarif;
	public boolean tarifLocked;
	public String roomName;
	public String details;
	public int roomId;
	public double advance;
	public boolean advanceReversed;
	public boolean advanceReversedBf;
}
