/*
 * Extends UrlGetRequest with a path, stores a label and key, and returns the same StringBuffer
 * instance on every getBuffer call.
 */
package unnamed;

@Deprecated
public class BufferedRequest< R extends UrlGetRequest> extends UrlGetRequest< R> {
	private StringBuffer buffer = new StringBuffer();
	private String label;
	private String key;

	public BufferedRequest(String path, String label, String key) {
		super(path);
		this.label = label;
		this.key = key;
	}

	public StringBuffer getBuffer() {
		return buffer;
	}
}
