/*
 * Holds HTTP headers as an insertion-ordered name-to-value map. It can be built empty, from one
 * pair, or by copying a map, and it can merge in another instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

public class HttpHeaders2 implements Serializable {
	private static final long serialVersionUID = 8458647755751403873L;

	public static final TimeZone GMT = TimeZone.getTimeZone("GMT");
	public LinkedHashMap<String, String> headersMap;

	public HttpHeaders2() {
		initHeaders();
	}

	public static String escapeUnicode(String src) {
		StringBuffer buffer = new StringBuffer();
		int len = src.length();
		for (int i = 0; i < len; i++) {
			char chr = src.charAt(i);
			if ((chr <= 31 && chr != 9) || chr >= 127) {
				buffer.append(String.format("\\u%04x", (int) chr));
			} else
				buffer.append(chr);
		}
		return buffer.toString();
	}

	public void putAllHeaders(HttpHeaders2 headers) {
		// Entries from the other instance overwrite equal keys here; a null or empty source
		// changes nothing.
		if ((headers != null) && (headers.headersMap != null) && (!headers.headersMap.isEmpty()))
			this.headersMap.putAll(headers.headersMap);
	}

	public HttpHeaders2(String key, String value) {
		initHeaders();
		addHeader(key, value);
	}

	public HttpHeaders2(Map<String, String> headers) {
		// Copies the given map, so later changes to the caller's map do not reach this instance; a
		// null map gives an empty one.
		if (headers != null)
			this.headersMap = new LinkedHashMap<>(headers);
		else
			initHeaders();
	}

	private void initHeaders() {
		this.headersMap = new LinkedHashMap<>();
	}

	public String getHeader(String name) {
		return this.headersMap.get(name);
	}

	public void addHeader(String name, String value) {
		// Pairs with a null name or value are dropped silently, so this method never adds a null.
		if ((name != null) && (value != null))
			this.headersMap.put(name, value);
	}

	@Override
	public String toString() {
		return "HttpHeaders{headersMap=" + this.headersMap + '}';
	}
}
