/*
 * Base client record with public fields; toString yields the name, or null if unset.
 */
package ro.ixsanix.utils;

public class Client {
	public int id;
	public String name;
	public String phone;
	public String email;
	public String address;

	public final int getId() {
		return id;
	}

	public final String getEmail() {
		return email;
	}

	@Override
	public String toString() {
		return name;
	}
}
