/*
 * Wraps an OkHttp Response together with a BaseRequest, and offers status, header, body and raw
 * access that delegate to the Response. convert turns the response into T with the request's own
 * converter. It falls back to the shared ResponseBodyConverter instance when the request has none.
 * Instances come only from wrap, since the constructor is private.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.netease.cloudmusic.network.convert.ResponseBodyConverter;
import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;

public final class HttpResponse<T> {

    private final Response response;
    private final BaseRequest request;
    private final ResponseConverter<T> converter;

    private HttpResponse(Response response, BaseRequest requestBuilder) {
        this.response = response;
        this.request = requestBuilder;
        ResponseConverter<T> c = (ResponseConverter) ResponseBodyConverter.getInstance();
        // The converter is chosen once here and the field is final, so a converter set on the
        // request after wrap is not used.
        this.converter = requestBuilder.getConverter() != null ? requestBuilder.getConverter() : c;
    }

    /**
     * Does nothing when response is null and swallows anything close throws, so callers never see
     * an error from it.
     */
    public void close() {
        try {
            if (response != null) response.close();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns 0 both for a header of 0 and when the header is missing or not a number.
     * Long.parseLong(null) or parseLong("abc") throws NumberFormatException, which is printed and
     * mapped to 0.
     */
    public long getContentLength() {
        String lengthStr = getContentLengthHeader();
        try {
            return Long.parseLong(lengthStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static HttpResponse wrap(Response response, BaseRequest requestBuilder) {
        return new HttpResponse(response, requestBuilder);
    }

    public ResponseBody body() {
        return this.response.body();
    }

    public T convert() throws ResponseException, IOException {
        return this.converter.convert(request, this.response);
    }

    public int code() {
        return this.response.code();
    }

    public boolean hasHeader(String header) {
        return !TextUtils.isEmpty(this.response.header(header));
    }

    public String getContentLengthHeader() {
        return this.response.header("Content-Length");
    }

    public String getContentType() {
        return this.response.header("Content-Type");
    }

    public Response getRawResponse() {
        return this.getResponse();
    }

    public String getTraceId() {
        return this.response.header("X-TraceId");
    }

    public Headers headers() {
        return this.response.headers();
    }

    public boolean isSuccessful() {
        return this.response.isSuccessful();
    }

    public Response getResponse() {
        return response;
    }


    @NonNull
    @Override
    public String toString() {
        return "header:\n" +
                this.response.headers().toString() +
                "\n" +
                this.response.toString();
    }
}
