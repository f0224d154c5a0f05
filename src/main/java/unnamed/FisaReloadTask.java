/*
 * Behaves exactly like FisaRefreshTask: confirming calls the static FisaClientReport.refresh on
 * the stored report.
 */
package unnamed;

import ro.ixsanix.clienti.gui.FisaClientReport;

public final class FisaReloadTask implements Refreshable {
	private FisaClientReport report;

	public FisaReloadTask(FisaClientReport report) {
		this.report = report;
	}

	@Override
	public final void confirm() {
		FisaClientReport.refresh(report);
	}
}
