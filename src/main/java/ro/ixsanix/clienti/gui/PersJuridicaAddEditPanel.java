/*
 * Edit panel for legal-person clients that reuses the natural-person panel, adding mobile, fax and
 * contact fields and a name panel that shows legal name and account. Loading copies a legal client
 * into the widgets after the superclass fills the shared ones. Reading makes sure the client
 * object is the legal subtype before the superclass fills shared fields, then adds the legal ones.
 * Saving is allowed only for a low validator rating, unless the name-only restriction is set.
 */
package ro.ixsanix.clienti.gui;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.utils.Client;
import unnamed.DataStore;
import unnamed.LegalClientValidator;

public class PersJuridicaAddEditPanel extends PersFizicaAddEditPanel {
	/**
	 * When true, canSave accepts any client without running the validator.
	 */
	private boolean restrictToNameField;
	private JTextField mobileField = new JTextField();
	private JTextField faxField = new JTextField();
	private JTextField contactField = new JTextField();

	public PersJuridicaAddEditPanel() {
		super(new ClientNamePanel(true));
	}

	public void setRestrictToNameField(boolean restrictToNameField) {
		this.restrictToNameField = restrictToNameField;
	}

	@Override
	public void loadClient(Client client) {
		super.loadClient(client);
		// A client that is not a ClientPersJuridica makes this cast throw ClassCastException.
		ClientPersJuridica legal = (ClientPersJuridica) client;
		namePanel.setLegalName(legal.legalName);
		namePanel.setAccountName(legal.account);
		mobileField.setText(legal.telefonMobil);
		faxField.setText(legal.fax);
		contactField.setText(legal.persoanaContact);
	}

	@Override
	public void initialize() {
		super.initialize();
		JPanel details = new JPanel(new GridLayout(0, 2, 4, 4));
		details.add(new JLabel("Telefon mobil"));
		details.add(mobileField);
		details.add(new JLabel("Fax"));
		details.add(faxField);
		details.add(new JLabel("Persoana de contact"));
		details.add(contactField);
		add(details, constraints(2));
	}

	@Override
	protected Client readClient() {
		// For a new client the field is seeded with the legal subtype, so the superclass result
		// can be cast below.
		if (client == null)
			client = new ClientPersJuridica();
		ClientPersJuridica legal = (ClientPersJuridica) super.readClient();
		legal.legalName = namePanel.getLegalName();
		legal.account = namePanel.getAccountName();
		legal.telefonMobil = mobileField.getText().trim();
		legal.fax = faxField.getText().trim();
		legal.persoanaContact = contactField.getText().trim();
		return legal;
	}

	// a client rated 2 (no e-mail or no phone) is refused unless only the name is required
	@Override
	protected boolean canSave(Client read) {
		// DataStore turns the client into a row and the validator scores it; scores 0 and 1 pass,
		// 2 or more block saving.
		return restrictToNameField
				|| new LegalClientValidator().evaluate(DataStore.toLegalClientRow((ClientPersJuridica) read)) < 2;
	}
}
