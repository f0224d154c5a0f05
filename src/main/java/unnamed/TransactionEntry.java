/*
 * Mutable holder pairing an amount and a description with an Account.
 */
package unnamed;

public final class TransactionEntry {
	public double amount;
	public String description;
	public Account account;
}
