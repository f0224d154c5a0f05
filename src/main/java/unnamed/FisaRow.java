/*
 * One account-statement line: date, amount in, amount out, details and balance.
 */
package unnamed;

public final class FisaRow {
	public String date;
	public double amountIn;
	public double amountOut;
	public String details;
	public double balance;
}
