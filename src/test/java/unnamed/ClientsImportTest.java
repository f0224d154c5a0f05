/*
 * Checks client import from an .xls file in three ways. One test makes a full run through
 * ImportClientsAction and its sequence of prompts. Another covers failure, both for an unreadable
 * file and for a batch that contains a broken row. The last runs ExcelRowCollector's row checks on
 * their own. Each prompt is answered in order through TestSupport.answer while the action runs on
 * the event thread.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import ro.ixsanix.clienti.gui.PersFizicaReport;

class ClientsImportTest {
	@Test
	void importsTheValidRowsOfAnXlsWithTheirBalance() throws Exception {
		DataStore store = TestSupport.open();
		File file = File.createTempFile("clienti", ".xls");
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		WritableSheet sheet = workbook.createSheet("Clienti", 0);
		// After the header row come a complete row, a row without a card, a row whose value is not
		// a number, an empty row, and a complete row with a negative value. Only the first and
		// last are expected to import.
		String[][] rows = { { "card", "CAS", "prenume", "nume", "valoare", "telefon", "nascut", "onomastica" },
				{ "1001", "11", "Ion", "Pop", "150.5", "0722", "01/15/1990", "06/24/2000" },
				{ "", "12", "Ana", "Fara Card", "10" }, { "1003", "13", "Dan", "Sold Gresit", "abc" }, {},
				{ "1005", "15", "Eva", "Ionescu", "-20" } };
		for (int row = 0; row < rows.length; row++)
			for (int col = 0; col < rows[row].length; col++)
				sheet.addCell(new Label(col, row, rows[row][col]));
		workbook.write();
		workbook.close();

		PersFizicaReport report = new PersFizicaReport();
		report.initialize();
		SwingUtilities.invokeLater(() -> new ImportClientsAction(new ImportPopupListener(report, report)).actionPerformed(null));
		// Answers in order: the file path, the sheet's date format, an OK and a YES prompt, and
		// then the result message, which must report success.
		TestSupport.answer(file.getPath(), 0);
		TestSupport.answer("MM/dd/yyyy", JOptionPane.OK_OPTION);
		TestSupport.answer(null, JOptionPane.OK_OPTION);
		TestSupport.answer(null, JOptionPane.YES_OPTION);
		assertEquals(Messages.operatieExecutata, TestSupport.answer(null, JOptionPane.OK_OPTION));

		Vector<PersFizicaRow> persons = store.getPersFizicaRows();
		assertEquals(2, persons.size());
		// Names are stored as last name then first name, and Ionescu Eva comes before the person
		// with card 1001.
		assertEquals("Ionescu Eva", persons.get(0).name);
		assertEquals("1001", persons.get(1).cardNumber);
		// A birth date read as MM/dd/yyyy is stored as dd.MM.yyyy text.
		assertEquals("15.01.1990", persons.get(1).birthDate);
		// Each imported value becomes the client's closing balance on account 1, over a window
		// from the epoch to just after now. The -20 client comes first.
		Vector<CentralizatorRow> balances = store.getCentralizatorRows(1, new java.sql.Timestamp(0),
				new java.sql.Timestamp(System.currentTimeMillis() + 1000));
		assertEquals(-20.0, balances.get(0).closingBalance);
		assertEquals(150.5, balances.get(1).closingBalance);
	}

	@Test
	void anUnreadableFileOrAFailingRowImportsNothing() throws Exception {
		DataStore store = TestSupport.open();
		PersFizicaReport report = new PersFizicaReport();
		SwingUtilities.invokeLater(() -> new ImportClientsAction(new ImportPopupListener(report, report)).actionPerformed(null));
		// A new temporary file is empty, so it cannot be read as a workbook and the action reports
		// failure.
		TestSupport.answer(File.createTempFile("gol", ".xls").getPath(), 0);
		TestSupport.answer("MM/dd/yyyy", JOptionPane.OK_OPTION);
		assertEquals(Messages.operatieEsuata, TestSupport.answer(null, JOptionPane.OK_OPTION));

		// broken differs from ok only in lacking the balance set on ok. The batch fails as a
		// whole, and afterwards no person is stored, not even ok.
		ExcelRow ok = new ExcelRow(), broken = new ExcelRow();
		ok.lastName = broken.lastName = "Pop";
		ok.balance = 1.0;
		Vector rows = new Vector(Arrays.asList(ok, broken));
		SwingUtilities.invokeLater(() -> store.importClients(rows, report, store.getAccounts().get(0)));
		assertEquals(Messages.operatieEsuata, TestSupport.answer(null, JOptionPane.OK_OPTION));
		SwingUtilities.invokeAndWait(() -> { }); // importClients ends on the event thread after its dialog
		assertEquals(0, store.getPersFizicaRows().size());
	}

	@Test
	void rowsWithoutCardOrBalanceAreInvalidAndEmptyRowsAreSkipped() {
		Vector valid = new Vector();
		Vector invalid = new Vector();
		ExcelRowCollector collector = new ExcelRowCollector("dd.MM.yyyy", valid, invalid);
		// The rows are: a card with a leading backtick and the impossible date 31.02.1990, a row
		// without a card, a row with a non-numeric value, and an empty row.
		String[][] rows = { { "`1001", "11", "Ion", "Pop", "5", "", "31.02.1990" }, { "", "12", "Ana", "Lup", "5" },
				{ "1003", "13", "Dan", "Gri", "cinci" }, {} };
		for (int row = 0; row < rows.length; row++) {
			collector.onRowStart();
			// Empty strings are never passed to onCell, the same as blank cells.
			for (int col = 0; col < rows[row].length; col++)
				if (rows[row][col].length() > 0)
					collector.onCell(row, col, rows[row][col]);
			collector.onRowEnd();
		}
		assertEquals(1, valid.size());
		// The backtick is stripped from the card. The impossible date leaves birthDate null
		// instead of rejecting the row.
		assertEquals("1001", ((ExcelRow) valid.get(0)).cardNumber);
		assertNull(((ExcelRow) valid.get(0)).birthDate);
		assertEquals(2, invalid.size());
		// lineNumber is one-based: rows at index 1 and 2 report 2 and 3. The empty row is skipped,
		// not counted as invalid.
		assertEquals(2, ((ExcelRow) invalid.get(0)).lineNumber);
		assertEquals(3, ((ExcelRow) invalid.get(1)).lineNumber);
	}
}
