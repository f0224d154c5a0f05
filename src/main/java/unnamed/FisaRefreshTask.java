/*
 * Confirm callback that refreshes the stored FisaClientReport through that class's static refresh
 * method.
 */
package unnamed;

import ro.ixsanix.clienti.gui.FisaClientReport;

public final class FisaRefreshTask implements Refreshable {
	private FisaClientReport report;

	public FisaRefreshTask(FisaClientReport report) {
		this.report = report;
	}

	@Override
	public final void confirm() {
		FisaClientReport.refresh(report);
	}
}
