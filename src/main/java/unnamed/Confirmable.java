/*
 * Single-method callback; PersFizicaAddEditPanel calls confirm after saving a client.
 */
package unnamed;

public interface Confirmable {
	void confirm();
}
