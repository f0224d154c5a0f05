/*
 * Data holder for one imported spreadsheet row with card, name, balance, phone and date fields.
 */
package unnamed;

import java.util.Date;

public final class ExcelRow {
	public int lineNumber;
	public String cardNumber;
	public String cas;
	public String firstName;
	public String lastName;
	public Double balance;
	public String phone;
	public Date birthDate;
	public Date nameDay;

	/**
	 * Joins every field except lineNumber with " | "; null fields print as "null".
	 */
	@Override
	public final String toString() {
		return cardNumber + " | " + cas + " | " + firstName + " | " + lastName + " | " + balance + " | " + phone
				+ " | " + birthDate + " | " + nameDay;
	}
}
