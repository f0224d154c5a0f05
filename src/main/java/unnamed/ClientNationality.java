/*
 * Client name and nationality fields, shown row by row in CazariReport.
 */
package unnamed;

public final class ClientNationality {
	public int id;
	public String lastName;
	public String firstName;
	public String citizenship;
	public String nationality;
	public String country;
}
