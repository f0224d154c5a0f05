/*
 * Turns a ReportTableModel and its rows into a simple HTML page and shows it in a modal preview
 * dialog with a print button. toHtml writes the title, then each settings entry on its own line, a
 * header row, one table row per element of rows, and a bold footer row taken from the model. print
 * shows that HTML in a read-only JEditorPane and prints the pane when the button is pressed.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public final class ReportPrinter {
	public static String toHtml(ReportTableModel model, Vector rows) {
		StringBuilder html = new StringBuilder("<html><body><h2>" + escape(model.getTitle()) + "</h2>");
		Hashtable settings = model.getSettings();
		// Hashtable enumeration order is not defined, so the settings lines can come out in any
		// order.
		for (Enumeration keys = settings.keys(); keys.hasMoreElements();) {
			Object key = keys.nextElement();
			html.append(escape(key) + ": " + escape(settings.get(key)) + "<br>");
		}
		html.append("<table border=1 cellspacing=0><tr>");
		for (int col = 0; col < model.getColumnCount(); col++)
			html.append("<th colspan=" + model.getColumnSpan(col) + ">" + escape(model.getColumnName(col)) + "</th>");
		for (Object row : rows) {
			// Each data row first closes the open tr. The first data row closes the header's tr,
			// and the last one is closed by the tr that opens the footer.
			html.append("</tr><tr>");
			for (int col = 0; col < model.getColumnCount(); col++)
				html.append("<td>" + escape(model.getValueAt(row, col)) + "</td>");
		}
		html.append("</tr><tr>");
		for (int col = 0; col < model.getColumnCount(); col++)
			html.append("<td><b>" + escape(model.getFooterValue(col)) + "</b></td>");
		return html.append("</tr></table></body></html>").toString();
	}

	private static String escape(Object value) {
		// Replacing & first stops the &lt; and &gt; added next from being escaped a second time. A
		// null value prints as the text null through String.valueOf.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void print(Component parent, ReportTableModel model, Vector rows) {
		// The dialog is owned by the window that contains parent, or by no window if parent has
		// none.
		final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(parent), model.getTitle());
		// Because the dialog is modal, setVisible at the end blocks the caller until the dialog is
		// closed.
		dialog.setModal(true);
		final JEditorPane editor = new JEditorPane("text/html", toHtml(model, rows));
		editor.setEditable(false);
		JButton printButton = new JButton("Tipareste");
		printButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// JEditorPane.print shows the print dialog and prints the pane's content. A
					// PrinterException is only logged, with the anonymous listener as this, and
					// the preview stays open.
					editor.print();
				} catch (PrinterException pe) {
					ErrorLogger.log(this, pe);
				}
			}
		});
		dialog.add(new JScrollPane(editor), BorderLayout.CENTER);
		dialog.add(printButton, BorderLayout.SOUTH);
		dialog.setSize(new Dimension(700, 500));
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}
}
