/*
 * Passes the confirmed legal-entity client's id back to the dialog and then closes it; unlike the
 * natural-person action, no name is copied.
 */
package unnamed;

import ro.ixsanix.clienti.gui.PersJuridicaAddEditPanel;
import ro.ixsanix.utils.Client;

final class ClientEditJuridicaAction implements Confirmable {
	private Client client;
	private ClientEditDialog dialog;
	private PersJuridicaAddEditPanel panel;

	ClientEditJuridicaAction(ClientEditDialog dialog, Client client, PersJuridicaAddEditPanel panel) {
		this.dialog = dialog;
		this.client = client;
		this.panel = panel;
	}

	@Override
	public final void confirm() {
		// A null client means a new one, so its id comes from the panel.
		if (client != null)
			dialog.clientId = client.getId();
		else
			dialog.clientId = panel.newClientId;
		dialog.dispose();
	}
}
