/*
 * Single callback, confirm, with no arguments and no result.
 */
package unnamed;

public interface Refreshable {
	void confirm();
}
