/*
 * Checked exception that carries a message and, optionally, the exception that caused it.
 */
package unnamed;

@SuppressWarnings("serial")
public class DecodeException extends Exception {

	public DecodeException(String message) {
		super(message);
	}
	
	public DecodeException(String message, Exception e) {
	    super(message, e);
	}
}
