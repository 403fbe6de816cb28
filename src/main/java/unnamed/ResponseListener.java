/*
 * Callbacks for one request: either a response with its status, MIME type and headers, or an
 * error.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ResponseListener {

    void onResponse(String url, String method, int statusCode, String mimeType, Map<String, List<String>> headers);

    void onError(String url, int errorCode, String errorDescription);
}
