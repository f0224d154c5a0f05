/*
 * One client's figures, as filled by DataStore.getCentralizatorRows.
 */
package unnamed;

public final class CentralizatorRow {
	public String name;
	public String cardNumber;
	public String phone;
	public int transactionCount;
	public double openingBalance;
	public double totalIn;
	public double totalOut;
	public double closingBalance;
}
