/*
 * Drives the main window's first menu through Swing to add a person, add a company and edit a
 * client, then checks what the DataStore holds. A second test checks the ratings that
 * LegalClientValidator gives a legal client as its fields are filled. Menu clicks are queued with
 * invokeLater, which leaves the test thread free to find the dialog they open and answer prompts.
 * Field changes and clicks inside a dialog run on the event thread through invokeAndWait.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.clienti.gui.PersFizicaAddEditPanel;
import ro.ixsanix.clienti.gui.PersJuridicaAddEditPanel;
import ro.ixsanix.restaurant.Main;
import ro.ixsanix.utils.Client;

class ClientEditTest {
	private ClientEditDialog dialog() throws Exception {
		// Polls up to 100 times, 100 ms apart, about ten seconds in all, and returns the first
		// showing ClientEditDialog. The sleep is in the loop update, so it runs only after a pass
		// that found nothing.
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window window : Window.getWindows())
				if (window instanceof ClientEditDialog && window.isShowing())
					return (ClientEditDialog) window;
		throw new AssertionError("no dialog");
	}

	// fills the dialog's panel, saves it and returns the id that the dialog hands back
	private int save(JMenu menu, int item, String name, String phone) throws Exception {
		SwingUtilities.invokeLater(() -> menu.getItem(item).doClick());
		// Item 2 edits an existing client and first asks which one. The test answers with the
		// first stored client and OK.
		if (item == 2)
			TestSupport.answer(DataStore.getInstance().getClients().get(0), JOptionPane.OK_OPTION);
		ClientEditDialog dialog = dialog();
		PersFizicaAddEditPanel panel = TestSupport.all(dialog, PersFizicaAddEditPanel.class).get(0);
		JButton saveButton = TestSupport.button(panel, "Salvare");
		SwingUtilities.invokeAndWait(() -> {
			// A null name leaves the loaded name untouched, which the edit case relies on.
			if (name != null)
				panel.namePanel.setClientName(name);
			panel.namePanel.setPhone(phone);
			saveButton.doClick();
		});
		// A successful save hides the dialog; clientId is read only after that.
		assertFalse(dialog.isShowing());
		return dialog.clientId;
	}

	@Test
	void menuAddsPersonsAndEditsAClient() throws Exception {
		DataStore store = TestSupport.open();
		Main[] main = new Main[1];
		// Main is built on the event thread. The one-element array carries it out of the lambda so
		// it can be passed later as a dialog argument.
		SwingUtilities.invokeAndWait(() -> main[0] = new Main(store));
		JFrame frame = null;
		// Takes the showing frame that has a menu bar as the main window.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f instanceof JFrame && ((JFrame) f).getJMenuBar() != null)
				frame = (JFrame) f;
		assertEquals(4, TestSupport.all(frame, JTabbedPane.class).get(0).getTabCount());
		JMenu menu = frame.getJMenuBar().getMenu(0);

		SwingUtilities.invokeLater(() -> menu.getItem(0).doClick());
		ClientEditDialog empty = dialog();
		// A fresh add dialog starts with Salvare disabled.
		assertFalse(TestSupport.button(empty, "Salvare").isEnabled());
		SwingUtilities.invokeAndWait(() -> empty.dispose());

		int person = save(menu, 0, "Maria", "0711");
		int company = save(menu, 1, "Firma SRL", "");
		// The company, saved second, is first in getClients and the person is second, so that list
		// is not in insertion order.
		Client saved = store.getClients().get(0);
		assertTrue(saved instanceof ClientPersJuridica);
		assertEquals(company, saved.getId());
		assertEquals(person, store.getClients().get(1).getId());
		assertEquals("Maria", store.getPersFizicaRows().get(0).name);

		// Editing through item 2 returns the company's id, changes only its landline phone, and
		// keeps its name because name is passed as null.
		assertEquals(company, save(menu, 2, null, "0799"));
		assertEquals("0799", ((ClientPersJuridica) store.getClients().get(0)).getTelefonFix());
		assertEquals("Firma SRL", store.getClients().get(0).name);

		// with no owner frame, from a caller that gives a name, an address, a phone and a code
		SwingUtilities.invokeLater(() -> new ClientEditDialog(null, store, null, true, main[0], "Nou", "Str. 1", "021", "RO1"));
		ClientEditDialog orphan = dialog();
		// The caller's values include no email, so the email field stays empty.
		assertEquals("", TestSupport.all(orphan, PersJuridicaAddEditPanel.class).get(0).namePanel.getEmail());
		SwingUtilities.invokeAndWait(() -> orphan.dispose());
	}

	@Test
	void legalClientRatings() {
		ClientPersJuridica client = new ClientPersJuridica();
		client.email = "firma@firma.ro";
		LegalClientValidator validator = new LegalClientValidator();
		// From the asserts: an email alone rates 2, adding a mobile phone rates 1, and adding a
		// fax and a contact person rates 0. A blank email brings the rating back to 2 despite the
		// other fields.
		assertEquals(2, validator.evaluate(DataStore.toLegalClientRow(client)));
		client.telefonMobil = "0722";
		assertEquals(1, validator.evaluate(DataStore.toLegalClientRow(client)));
		client.fax = "021";
		client.persoanaContact = "Ion";
		assertEquals(0, validator.evaluate(DataStore.toLegalClientRow(client)));
		client.email = " ";
		assertEquals(2, validator.evaluate(DataStore.toLegalClientRow(client)));
	}
}
