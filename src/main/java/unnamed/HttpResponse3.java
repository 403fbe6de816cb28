/*
 * Holds the outcome of one HTTP request: either a local error code with a message, or a URL, body
 * and status code, plus headers set afterwards.
 */
package unnamed;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Response data object for the HTTP request.
 */
public class HttpResponse3 {
    private String url;
    private int    errorCode = 0;
    private String errorMessage;
    private int    statusCode;
    private String body;

    private Map<String, List<String>> headers;

    /**
     * Leaves body null and statusCode 0, so isSuccess is false for every response built this way.
     */
    public HttpResponse3(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public HttpResponse3(String url, String body, int statusCode) {
        this.url = url;
        this.body = body;
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNetworkError() {
        return errorCode == -2;
    }

    public boolean isSuccess() {
        // Example: status 200 with an empty body is not a success, and neither is 201 with a body.
        return !TextUtils.isEmpty(body) && HttpURLConnection.HTTP_OK == statusCode;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }
}
