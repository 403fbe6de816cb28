package unnamed;

public interface ResultCallback3 {

	/**
	 * Receives an int result code.
	 */
	public void onResult(int code);
	
}
