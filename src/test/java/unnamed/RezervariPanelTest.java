/*
 * Opens the reservations panel on the seeded hotel and checks what each of its four tabs shows. It
 * then sets every period tab to January 2001, presses each tab's first button, and expects all
 * three of those tables to be empty.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.modules.rezervari.RezervariPanel;

class RezervariPanelTest {
	/**
	 * Returns the first JTable inside the given tab.
	 */
	private static JTable table(JTabbedPane tabs, int tab) {
		return TestSupport.all(tabs.getComponentAt(tab), JTable.class).get(0);
	}

	@Test
	void everyTabShowsTheHotelAndAnEmptyPeriodShowsNothing() throws Exception {
		DataStore store = TestSupport.open();
		TestSupport.hotel(store);
		RezervariPanel panel = new RezervariPanel();
		panel.initialize();
		JTabbedPane tabs = TestSupport.all(panel, JTabbedPane.class).get(0);
		assertEquals(4, tabs.getTabCount());
		assertEquals("101 - Hotel", table(tabs, 0).getValueAt(0, 0));
		assertEquals("Cazare", table(tabs, 1).getValueAt(0, 1));
		assertEquals(300.0, table(tabs, 1).getValueAt(0, 4));
		JTable diagram = table(tabs, 2);
		assertEquals("101", diagram.getValueAt(0, 0));
		// The last diagram column shows the seeded booking for client 1.
		assertEquals("#1 client 1", diagram.getValueAt(0, diagram.getColumnCount() - 1));
		assertEquals("romana", table(tabs, 3).getValueAt(0, 0));
		assertTrue(TestSupport.all(tabs.getComponentAt(3), JLabel.class).get(2).getText()
				.contains("Cazari: 1, clienti distincti: 1"));

		// The first checkbox on the sales tab is ticked before reloading, so the empty result is
		// checked with it set as well.
		TestSupport.all(tabs.getComponentAt(1), JCheckBox.class).get(0).setSelected(true);
		for (int tab = 1; tab < 4; tab++) {
			List<JTextField> period = TestSupport.all(tabs.getComponentAt(tab), JTextField.class);
			// Period fields take dd.MM.yyyy text. The first button of each tab is pressed to
			// reload with the new period.
			period.get(0).setText("01.01.2001");
			period.get(1).setText("31.01.2001");
			TestSupport.all(tabs.getComponentAt(tab), JButton.class).get(0).doClick();
		}
		for (int tab = 1; tab < 4; tab++)
			assertEquals(0, table(tabs, tab).getRowCount());
	}
}
