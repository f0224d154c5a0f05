/*
 * Single no-argument callback named onShow.
 */
package unnamed;

public interface ShowListener {
	void onShow();
}
