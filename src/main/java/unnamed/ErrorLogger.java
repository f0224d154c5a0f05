/*
 * Prints the source's class name and a message to standard error; exceptions also print their
 * stack trace.
 */
package unnamed;

public final class ErrorLogger {
	public static void log(Object source, Exception e) {
		logMessage(source, e.toString());
		e.printStackTrace();
	}

	public static void logMessage(Object source, String message) {
		System.err.println(source.getClass().getName() + ": " + message);
	}
}
