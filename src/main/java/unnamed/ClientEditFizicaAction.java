/*
 * Copies the result of a natural-person client edit back into the dialog's fields and closes the
 * dialog when the user confirms.
 */
package unnamed;

import ro.ixsanix.clienti.gui.PersFizicaAddEditPanel;
import ro.ixsanix.utils.Client;

final class ClientEditFizicaAction implements Confirmable {
	private Client client;
	private ClientEditDialog dialog;
	private PersFizicaAddEditPanel panel;

	ClientEditFizicaAction(ClientEditDialog dialog, Client client, PersFizicaAddEditPanel panel) {
		this.dialog = dialog;
		this.client = client;
		this.panel = panel;
	}

	@Override
	public final void confirm() {
		// An existing client keeps its own id, and only a new one takes the panel's id; the name
		// always comes from the panel.
		if (client != null) {
			dialog.clientId = client.getId();
			dialog.clientName = panel.newClientName;
		} else {
			dialog.clientId = panel.newClientId;
			dialog.clientName = panel.newClientName;
		}
		dialog.dispose();
	}
}
