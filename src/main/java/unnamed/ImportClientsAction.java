/*
 * Imports clients from an Excel file chosen by the user, after asking for the file and a date
 * format. The sheet is read through ExcelRowCollector, and the valid rows go to the data store
 * under the first account. Invalid rows are logged by line number, and the user is warned and
 * asked whether to continue.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

import jxl.read.biff.BiffException;

import ro.ixsanix.utils.GuiUtils;

final class ImportClientsAction implements ActionListener {
	private ImportPopupListener owner;

	ImportClientsAction(ImportPopupListener owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		String loc = GuiUtils.getLoadDialogLocation(owner.owner, "Selectati fisierul de importat", "xls");
		String format = JOptionPane.showInputDialog(owner.owner, "Alegeti formatul de data corect !!!",
				"MM/dd/yyyy");
		// Both prompts appear before this check, so cancelling either one aborts without reading
		// the file.
		if (loc == null || format == null)
			return;
		Vector okRows = new Vector();
		Vector errRows = new Vector();
		// The import always targets the first account in the list.
		Account account = DataStore.getInstance().getAccounts().get(0);
		try {
			GuiUtils.readExcel(new File(loc), new ExcelRowCollector(format, okRows, errRows), 1);
		} catch (IOException ioe) {
			ErrorLogger.log(this, ioe);
			GuiUtils.errorDialog(owner.target, Messages.operatieEsuata, Messages.eroare);
			return;
		} catch (BiffException be) {
			ErrorLogger.log(this, be);
			GuiUtils.errorDialog(owner.target, Messages.operatieEsuata, Messages.eroare);
			return;
		}
		if (errRows.size() > 0) {
			Iterator iter = errRows.iterator();
			ExcelRow row;
			// row is assigned in the loop body and logged in the update clause, so each invalid
			// row is logged once, right after it is read.
			for (; iter.hasNext(); ErrorLogger.logMessage(this, "Linia " + row.lineNumber + " : " + row.toString()))
				row = (ExcelRow) iter.next();

			GuiUtils.errorDialog(owner.target, "Exista erori la import. Consultati logul pentru detalii",
					Messages.atentie);
			if (!GuiUtils.confirmDialog(owner.target, "Continuam importul", Messages.confirmare))
				return;
		}
		DataStore.getInstance().importClients(okRows, owner.target, account);
		GuiUtils.okDialog(owner.target, Messages.operatieExecutata, Messages.succes);
	}
}
