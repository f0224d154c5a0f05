/*
 * Data holder for a natural person: name, card number, phone and birth date as text.
 */
package unnamed;

public final class PersFizicaRow {
	public String name;
	public String cardNumber;
	public String phone;
	public String birthDate;
}
