/*
 * A table row for a legal-entity client, with a selection flag and display fields. Equality and
 * hashing use only clientId and the client object, so rows that differ only in selection or text
 * compare equal.
 */
package unnamed;

import java.util.Objects;

import ro.ixsanix.clienti.ClientPersJuridica;

public final class LegalClientRow {
	public boolean selected;
	public int clientId;
	public String name;
	public String phone;
	public String cardNumber;
	public String CAS;
	ClientPersJuridica client;

	public final ClientPersJuridica getClient() {
		return client;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		LegalClientRow other = (LegalClientRow) obj;
		return clientId == other.clientId && Objects.equals(client, other.client);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(clientId, client);
	}
}
