/*
 * Plain holder of one guest id, with no behaviour.
 */
package unnamed;

public final class AssociatedRoom {
	public int guestId;
}
