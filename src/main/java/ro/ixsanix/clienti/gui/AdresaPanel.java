/*
 * A labelled single-line address field; the getter trims whitespace, the setter stores text
 * unchanged.
 */
package ro.ixsanix.clienti.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AdresaPanel extends JPanel {
	private JTextField addressField = new JTextField();

	public AdresaPanel() {
		super(new BorderLayout(4, 4));
		add(new JLabel("Adresa"), BorderLayout.WEST);
		add(addressField, BorderLayout.CENTER);
	}

	public String getAddress() {
		// An all-blank field reads as an empty string.
		return addressField.getText().trim();
	}

	public void setAddress(String address) {
		addressField.setText(address);
	}
}
