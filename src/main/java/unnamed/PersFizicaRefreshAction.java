/*
 * Action listener that refreshes its PersFizicaReport through that class's static refresh method
 * on every event, ignoring the event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.clienti.gui.PersFizicaReport;

public final class PersFizicaRefreshAction implements ActionListener {
	private PersFizicaReport report;

	public PersFizicaRefreshAction(PersFizicaReport report) {
		this.report = report;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		PersFizicaReport.refresh(report);
	}
}
