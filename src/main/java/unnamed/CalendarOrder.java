/*
 * Plain holder of three int fields: id, tableId and orderId.
 */
package unnamed;

public final class CalendarOrder {
	public int id;
	public int tableId;
	public int orderId;
}
