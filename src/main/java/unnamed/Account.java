/*
 * Id and name pair whose string form is just the name.
 */
package unnamed;

public final class Account {
	public int id;
	public String name;

	@Override
	public final String toString() {
		return name;
	}
}
