/*
 * On each mouse press, shows a one-item popup at the pointer; the item starts the client import
 * from Excel through ImportClientsAction, which receives this listener.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class ImportPopupListener extends MouseAdapter {
	final JComponent owner;
	final JComponent target;

	public ImportPopupListener(JComponent owner, JComponent target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// A new menu is built on every press, so each press attaches a fresh action listener.
		JPopupMenu popUp = new JPopupMenu();
		JMenuItem importPF = new JMenuItem(
				"Import clienti din excel ( card | CAS | prenume | nume | valoare cont | telefon | data nasterii | data numelui )");
		popUp.add(importPF);
		importPF.addActionListener(new ImportClientsAction(this));
		popUp.show(e.getComponent(), e.getX(), e.getY());
	}
}
