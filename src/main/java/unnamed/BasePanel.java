/*
 * Panel base; Main calls initialize on each tab before adding it.
 */
package unnamed;

import javax.swing.JPanel;

public abstract class BasePanel extends JPanel {
	public Object userLogInterface;

	public abstract void initialize();
}
