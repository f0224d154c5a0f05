/*
 * Rates how complete a legal-entity client row's contact data is and returns a severity number,
 * where the first failed check decides the result.
 */
package unnamed;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.deversoft.utils.noarch.Validators;

public final class LegalClientValidator implements ClientValidator {
	// 2: e-mail or both phones missing, 1: fax or contact person missing, 0: complete
	@Override
	public final int evaluate(Object row) {
		LegalClientRow clientRow = (LegalClientRow) row;
		ClientPersJuridica client = clientRow.getClient();
		if (!Validators.correctString(client.getEmail()))
			return 2;
		String phone1 = client.getTelefonFix();
		String phone2 = client.getTelefonMobil();
		// A missing phone fails this check only when both are blank; having either number is
		// enough.
		if (!Validators.correctString(phone1) && !Validators.correctString(phone2))
			return 2;
		if (!Validators.correctString(client.getFax()))
			return 1;
		if (!Validators.correctString(client.getPersoanaContact()))
			return 1;
		return 0;
	}
}
