/*
 * Data holder for a hotel group: id, name, agency id and status.
 */
package unnamed;

public final class HotelGroup {
	public int id;
	public String name;
	public int agencyId;
	public int status;
}
