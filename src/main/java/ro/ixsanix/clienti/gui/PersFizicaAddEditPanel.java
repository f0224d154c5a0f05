/*
 * Form for entering or editing a client's name, contact data and address, saved through
 * DataStore.saveClient. The document listener enables the save button only while the name is
 * non-empty. A caller sets dataStore and action, may load an existing client, and calls initialize
 * for the layout. On a successful save, newClientId and newClientName are set before
 * action.confirm runs, so the callback can read them. Subclasses can pass their own name panel and
 * override canSave.
 */
package ro.ixsanix.clienti.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.GuiUtils;
import unnamed.Confirmable;
import unnamed.DataStore;
import unnamed.ErrorLogger;
import unnamed.Messages;

public class PersFizicaAddEditPanel extends JPanel implements ActionListener, DocumentListener {
	public ClientNamePanel namePanel;
	public AdresaPanel adresaPanel = new AdresaPanel();
	public Confirmable action;
	public int newClientId;
	public String newClientName;
	protected DataStore dataStore;
	protected Client client;
	private JButton saveButton = new JButton("Salvare");

	public PersFizicaAddEditPanel() {
		this(new ClientNamePanel(false));
	}

	/**
	 * Registering the listener and calling updateFields here make the button state track the name
	 * from the start.
	 */
	protected PersFizicaAddEditPanel(ClientNamePanel namePanel) {
		this.namePanel = namePanel;
		namePanel.nameField.getDocument().addDocumentListener(this);
		saveButton.addActionListener(this);
		updateFields();
	}

	public void setDataStore(DataStore dataStore) {
		this.dataStore = dataStore;
	}

	/**
	 * The loaded object is kept so readClient writes into it and keeps its id, which makes
	 * saveClient update instead of insert.
	 */
	public void loadClient(Client client) {
		this.client = client;
		namePanel.setClientName(client.name);
		namePanel.setPhone(client.phone);
		namePanel.setEmail(client.email);
		adresaPanel.setAddress(client.address);
		updateFields();
	}

	public void updateFields() {
		saveButton.setEnabled(namePanel.getClientName().length() > 0);
	}

	public void initialize() {
		setLayout(new GridBagLayout());
		add(namePanel, constraints(0));
		add(adresaPanel, constraints(1));
		add(saveButton, constraints(3));
	}

	protected GridBagConstraints constraints(int row) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.insets = new Insets(4, 4, 4, 4);
		return c;
	}

	protected Client readClient() {
		Client read = client != null ? client : new Client();
		read.name = namePanel.getClientName();
		read.phone = namePanel.getPhone();
		read.email = namePanel.getEmail();
		read.address = adresaPanel.getAddress();
		return read;
	}

	/**
	 * Hook for subclasses; returning false makes actionPerformed show an error dialog and skip the
	 * save.
	 */
	protected boolean canSave(Client read) {
		return true;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Client read = readClient();
		if (!canSave(read)) {
			GuiUtils.errorDialog(this, "Completati e-mailul si un telefon", Messages.nuPotContinua);
			return;
		}
		try {
			// dataStore and action must be set before a save. On SQLException, newClientId and
			// newClientName keep their old values and confirm is not called.
			newClientId = dataStore.saveClient(read);
		} catch (SQLException ex) {
			ErrorLogger.log(this, ex);
			GuiUtils.errorDialog(this, Messages.operatieEsuata, Messages.eroare);
			return;
		}
		newClientName = read.name;
		action.confirm();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		updateFields();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		updateFields();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		updateFields();
	}
}
