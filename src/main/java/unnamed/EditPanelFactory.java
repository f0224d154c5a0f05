/*
 * Creates the legal-entity and natural-person forms that ClientEditDialog fills and shows.
 */
package unnamed;

import ro.ixsanix.clienti.gui.PersFizicaAddEditPanel;
import ro.ixsanix.clienti.gui.PersJuridicaAddEditPanel;

public interface EditPanelFactory {
	PersJuridicaAddEditPanel createJuridicaPanel();

	PersFizicaAddEditPanel createFizicaPanel();
}
