/*
 * Public fields for a legal-person client on top of the base client record, with read-only
 * getters.
 */
package ro.ixsanix.clienti;

import ro.ixsanix.utils.Client;

public class ClientPersJuridica extends Client {
	public String legalName;
	public String account;
	public String telefonMobil;
	public String fax;
	public String persoanaContact;

	/**
	 * The fixed phone is the inherited phone field; no separate field holds it.
	 */
	public final String getTelefonFix() {
		return phone;
	}

	public final String getTelefonMobil() {
		return telefonMobil;
	}

	public final String getFax() {
		return fax;
	}

	public final String getPersoanaContact() {
		return persoanaContact;
	}
}
