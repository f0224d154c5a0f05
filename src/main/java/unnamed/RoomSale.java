/*
 * One room sale line: room, payment date and type, guest, company, product, VAT rate, amount and
 * status.
 */
package unnamed;

import java.sql.Timestamp;

public final class RoomSale {
	public String roomName;
	public Timestamp paymentDate;
	public String paymentTypeName;
	public int guestId;
	public int companyId;
	public String productName;
	public double vatRate;
	public double amount;
	public int status;
}
