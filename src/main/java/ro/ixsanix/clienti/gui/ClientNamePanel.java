/*
 * Grid of labelled fields for a client's name, phone and e-mail, plus legal name and account rows
 * when built for a legal person. Each getter trims its field's text; each setter writes it
 * unchanged.
 */
package ro.ixsanix.clienti.gui;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ClientNamePanel extends JPanel {
	/**
	 * Unlike the other fields, this one is public, so outside code can reach the widget directly.
	 */
	public JTextField nameField = new JTextField(25);
	private JTextField phoneField = new JTextField();
	private JTextField emailField = new JTextField();
	private JTextField legalNameField = new JTextField();
	private JTextField accountField = new JTextField();

	/**
	 * The legal-name and account fields exist either way; when legal is false they are never
	 * shown, so their getters return an empty string unless set.
	 */
	public ClientNamePanel(boolean legal) {
		// Zero rows with two columns lets the grid grow, pairing each label with the field added
		// after it.
		setLayout(new GridLayout(0, 2, 4, 4));
		add(new JLabel("Nume"));
		add(nameField);
		add(new JLabel("Telefon"));
		add(phoneField);
		add(new JLabel("E-mail"));
		add(emailField);
		if (legal) {
			add(new JLabel("Denumire legala"));
			add(legalNameField);
			add(new JLabel("Cont"));
			add(accountField);
		}
	}

	public String getClientName() {
		return nameField.getText().trim();
	}

	public void setClientName(String name) {
		nameField.setText(name);
	}

	public String getPhone() {
		return phoneField.getText().trim();
	}

	public void setPhone(String phone) {
		phoneField.setText(phone);
	}

	public String getEmail() {
		return emailField.getText().trim();
	}

	public void setEmail(String email) {
		emailField.setText(email);
	}

	public String getLegalName() {
		return legalNameField.getText().trim();
	}

	public void setLegalName(String legalName) {
		legalNameField.setText(legalName);
	}

	public String getAccountName() {
		return accountField.getText().trim();
	}

	public void setAccountName(String accountName) {
		accountField.setText(accountName);
	}
}
