/*
 * Seeds a small client database before each test, then drives three screens: the summary, the
 * account statement and the natural-person list. It reads their tables and the HTML view, sorts by
 * clicking a header, enters manual transactions, and exports to .xls, reading the saved sheet back
 * with jxl.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jxl.Sheet;
import jxl.Workbook;
import ro.ixsanix.clienti.gui.CentralizatorClientiReport;
import ro.ixsanix.clienti.gui.FisaClientReport;
import ro.ixsanix.clienti.gui.PersFizicaReport;

class ClientsScreensTest {
	private DataStore store;

	// Ana: 100 before this month, then +50 and -20; Bogdan: +10
	@BeforeEach
	void setUp() throws Exception {
		store = TestSupport.open();
		// Ana's 100 is dated 2000-01-01, so it counts toward her opening balance. The other
		// transactions use now() and fall inside the current period.
		TestSupport.sql(store, "insert into persoane_fizice (nume, data_nasterii) values ('Ana', '1990-05-01'), ('Bogdan', null);"
				+ "insert into clienti (nume, card, telefon, idpersfizica) values ('Ana', 'C1', '0722', 1), ('Bogdan', 'C2', '', 2);"
				+ "insert into tranzactii (id_cont, id_client, suma, detalii, data) values (1, 1, 100, 'vechi', '2000-01-01'),"
				+ " (1, 1, 50, 'plata', now()), (1, 1, -20, 'consum', now()), (1, 2, 10, 'plata', now())");
	}

	// clicks a button of the screen and saves the file that it asks for
	private Sheet export(JButton button, File file) throws Exception {
		// The click is queued so that this thread can answer the save prompt with the path, then
		// the success message, before it opens the file.
		SwingUtilities.invokeLater(() -> button.doClick());
		TestSupport.answer(file.getPath(), 0);
		TestSupport.answer(null, JOptionPane.OK_OPTION);
		return Workbook.getWorkbook(file).getSheet(0);
	}

	@Test
	void summaryShowsBalancesSortsAndExports() throws Exception {
		CentralizatorClientiReport report = new CentralizatorClientiReport();
		report.initialize();
		JTable table = TestSupport.all(report, JTable.class).get(0);
		assertEquals(2, table.getRowCount());
		// Ana's row: 2 transactions in the period, opening 100, in 50, out 20 shown as positive,
		// closing 130.
		String[] ana = { "Ana", "C1", "0722", "2", "100.00", "50.00", "20.00", "130.00" };
		for (int col = 0; col < ana.length; col++)
			assertEquals(ana[col], table.getValueAt(0, col));
		CentralizatorTableModel print = new CentralizatorTableModel(report);
		// The footer sums each column: closing 130 + 10 = 140, and money in 50 + 10 = 60.
		assertEquals("140.00", print.getFooterValue(7));
		assertEquals("60.00", print.getFooterValue(5));
		// Clicking the closing-balance header sorts ascending, which puts Bogdan's 10 above Ana's
		// 130.
		table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0,
				table.getTableHeader().getHeaderRect(7).x + 5, 5, 1, false));
		assertEquals("Bogdan", table.getValueAt(0, 0));

		Sheet sheet = export(TestSupport.button(report, "Excel"), File.createTempFile("centralizator", ".xls"));
		assertEquals("Centralizator clienti", sheet.getName());
		// The export keeps the sorted order with headers on row 0. Numbers are written without
		// two-decimal formatting, so 130 rather than 130.00.
		assertEquals("Sold final", sheet.getCell(7, 0).getContents());
		assertEquals("Bogdan", sheet.getCell(0, 1).getContents());
		assertEquals("130", sheet.getCell(7, 2).getContents());
	}

	@Test
	void manualTransactionRefusesABadValueAndAddsAGoodOne() throws Exception {
		FisaClientReport report = new FisaClientReport();
		report.initialize();
		JEditorPane view = TestSupport.all(report, JEditorPane.class).get(0);
		// The statement opens on Ana, whose closing balance is 130.00.
		assertTrue(view.getText().contains("130.00"));
		JButton manual = TestSupport.button(report, "Tranzactie manuala");
		SwingUtilities.invokeLater(() -> manual.doClick());
		// A non-numeric amount is refused with valoareIncorecta, and the statement still has its 4
		// rows.
		TestSupport.answer("abc", JOptionPane.OK_OPTION);
		assertEquals(Messages.valoareIncorecta, TestSupport.answer(null, JOptionPane.OK_OPTION));
		assertEquals(4, store.getFisaRows(1, 1, new java.sql.Timestamp(0), new java.sql.Timestamp(System.currentTimeMillis() + 60000)).size());

		SwingUtilities.invokeLater(() -> manual.doClick());
		// The valid path answers the amount, the details, a YES confirmation, and then the final
		// message.
		TestSupport.answer("12.5", JOptionPane.OK_OPTION);
		TestSupport.answer("corectie", JOptionPane.OK_OPTION);
		TestSupport.answer(null, JOptionPane.YES_OPTION);
		TestSupport.answer(null, JOptionPane.OK_OPTION);
		// Runs any pending event-thread work so the view has been rebuilt before it is read.
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(view.getText().contains("corectie"));
		// The closing balance becomes 130 + 12.5 = 142.50, which getTotal4 returns. Money in
		// becomes 50 + 12.5 = 62.5, which getTotal1 returns.
		assertTrue(view.getText().contains("142.50"));
		assertEquals(142.5, FisaClientReport.getTotal4(report));
		assertEquals(62.5, FisaClientReport.getTotal1(report));
	}

	@Test
	void naturalPersonsAreListedAndExported() throws Exception {
		PersFizicaReport report = new PersFizicaReport();
		report.initialize();
		JTable table = TestSupport.all(report, JTable.class).get(0);
		assertEquals(2, table.getRowCount());
		assertEquals("01.05.1990", table.getValueAt(0, 3));
		Sheet sheet = export(TestSupport.button(report, "Excel"), File.createTempFile("persoane", ".xls"));
		assertEquals("Data nasterii", sheet.getCell(3, 0).getContents());
		assertEquals("Ana", sheet.getCell(0, 1).getContents());
		// Only the header row and the two persons may appear, so at most three rows.
		assertFalse(sheet.getRows() > 3);
	}
}
