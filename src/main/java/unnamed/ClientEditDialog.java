/*
 * Builds and shows a modal dialog for adding or editing a client, using a legal-entity or
 * natural-person form from the given factory. The shorter constructors chain into the full one and
 * fill blank values for fields they lack. When a client is given, the form loads it; otherwise the
 * form is prefilled from the passed values. The form then gets an action bound to this dialog and
 * is initialised, and the dialog is sized and centred on its owner before being shown.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;

import ro.ixsanix.clienti.gui.PersFizicaAddEditPanel;
import ro.ixsanix.clienti.gui.PersJuridicaAddEditPanel;
import ro.ixsanix.utils.Client;

public final class ClientEditDialog extends JDialog {
	public int clientId;
	String clientName;

	public ClientEditDialog(JFrame owner, DataStore dataStore, Client client, boolean legal,
			EditPanelFactory factory) {
		this(owner, dataStore, client, legal, factory, "", "", "", "");
	}

	public ClientEditDialog(JFrame owner, DataStore dataStore, Client client, boolean isJuridica,
			EditPanelFactory panelFactory, String name, String address, String phone1, String code) {
		this(owner, dataStore, client, isJuridica, panelFactory, name, address, phone1, code, "", "");
	}

	private ClientEditDialog(JFrame owner, DataStore dataStore, Client client, boolean legal,
			EditPanelFactory factory, String name, String address, String phone1, String code, String email,
			String fax) {
		// Forwards with no legal or account name and with the legal form restricted to the name
		// field.
		this(owner, dataStore, client, legal, factory, name, address, phone1, email, null, null, true);
	}

	public ClientEditDialog(JFrame owner, DataStore dataStore, Client client, boolean isJuridica,
			EditPanelFactory panelFactory, String name, String address, String phone, String email, String legalName,
			String activeAccountName, boolean restrictToNameField) {
		// The title is "Editare" plus the client's text when editing and "Adaugare" when adding;
		// the true argument makes the dialog modal.
		super(owner, client != null ? ("Editare " + client) : "Adaugare", true);
		setLayout(new GridBagLayout());
		GridBagConstraints c;
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(2, 2, 2, 2);
		c.weightx = c.weighty = 1.0D;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.CENTER;
		c.gridy = 0;
		c.gridx = 0;
		if (isJuridica) {
			PersJuridicaAddEditPanel form = panelFactory.createJuridicaPanel();
			form.setRestrictToNameField(restrictToNameField);
			form.setDataStore(dataStore);
			if (client != null)
				form.loadClient(client);
			else {
				form.namePanel.setClientName(name);
				form.namePanel.setPhone(phone);
				form.namePanel.setEmail(email);
				form.adresaPanel.setAddress(address);
				if (legalName != null)
					form.namePanel.setLegalName(legalName);
				if (activeAccountName != null)
					form.namePanel.setAccountName(activeAccountName);
				form.updateFields();
			}
			// The action receives a null client on the add path and is attached before initialize
			// is called.
			form.action = new ClientEditJuridicaAction(this, client, form);
			form.initialize();
			add(form, c);
		} else {
			PersFizicaAddEditPanel panel = panelFactory.createFizicaPanel();
			panel.setDataStore(dataStore);
			if (client != null) {
				panel.loadClient(client);
			} else {
				panel.namePanel.setClientName(name);
				panel.namePanel.setPhone(phone);
				panel.adresaPanel.setAddress(address);
				panel.namePanel.setEmail(email);
				panel.updateFields();
			}
			panel.action = new ClientEditFizicaAction(this, client, panel);
			panel.initialize();
			add(panel, c);
		}
		// pack lays the form out first, and its packed size is kept only when there is no owner.
		// With an owner, the size is the owner's size divided by 1.1: an owner of 1100x880 at
		// (100,50) gives 1000x800 placed at (150,90).
		pack();
		int w = owner != null ? (int) (owner.getWidth() / 1.1D) : getWidth();
		int h = owner != null ? (int) (owner.getHeight() / 1.1D) : getHeight();
		int x = 0;
		int y = 0;
		if (owner != null) {
			int ownerW = owner.getWidth();
			int ownerH = owner.getHeight();
			x = owner.getX() + (ownerW - w) / 2;
			y = owner.getY() + (ownerH - h) / 2;
		}
		// Clamping keeps the top-left corner at non-negative coordinates, for example when the
		// owner sits partly off the left edge of the screen.
		if (x < 0)
			x = 0;
		if (y < 0)
			y = 0;
		setBounds(x, y, w, h);
		// Because the dialog is modal, this call blocks until it closes, so the constructor
		// returns only after the user has finished.
		setVisible(true);
	}
}
