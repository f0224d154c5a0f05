/*
 * Adds a manual transaction for the client and account selected in the ledger report's combo
 * boxes. It asks for an amount and for details, rounds the amount and asks for confirmation. It
 * then writes the transaction through the data store and refreshes the report.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ro.ixsanix.clienti.gui.FisaClientReport;
import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.GuiUtils;
import ro.deversoft.utils.noarch.Validators;

public final class ManualTransactionListener implements ActionListener {
	private Component parent;
	private FisaClientReport report;

	public ManualTransactionListener(FisaClientReport report, Component parent) {
		this.report = report;
		this.parent = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		Client client = (Client) FisaClientReport.getClientCombo(report).getSelectedItem();
		Account acc = (Account) FisaClientReport.getAccountCombo(report).getSelectedItem();
		String value;
		// An amount that fails validation stops here with an error, before the details prompt
		// appears.
		if (!Validators.correctDouble(value = (JOptionPane.showInputDialog(parent, "Tranzactie manuala", "0")))) {
			GuiUtils.errorDialog(parent, Messages.valoareIncorecta, Messages.nuPotContinua);
		} else {
			String details = JOptionPane.showInputDialog(parent, "Detalii", "");
			// The rounded value is both the one shown in the confirmation and the one stored.
			double amount = MathUtils.round(Double.parseDouble(value), 2);
			if (GuiUtils.confirmDialog(parent, "Adaugam tranzactia manuala in valoare de " + Formatter.format(amount)
					+ " pentru " + client + " pe contul " + acc, Messages.confirmare)) {
				DataStore.getInstance().addManualTransaction(acc.id, client.getId(), amount, details);
				GuiUtils.okDialog(parent, Messages.operatieExecutata, Messages.succes);
				report.refreshData();
			} else {
				// A declined confirmation reports failure and adds nothing.
				GuiUtils.errorDialog(parent, Messages.operatieEsuata, Messages.eroare);
			}
		}
	}
}
