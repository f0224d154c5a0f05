/*
 * Single-method interface mapping a row object to an int result.
 */
package unnamed;

public interface ClientValidator {
	int evaluate(Object row);
}
