/*
 * OkHttp interceptor that writes request and response logs to a java.util.logging Logger at INFO.
 * At LogLevel NONE it just proceeds. Otherwise it logs the request, times the call through the
 * chain and logs the response, adding headers at HEADERS and printable bodies at BODY. URLs
 * matching a few fixed path fragments pass through without any logging. A printed response body is
 * read fully and replaced by a new body built from the same string, so callers can still read it.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

public final class HttpLoggingInterceptor implements Interceptor {
        /**
         * Charset used when a body's media type names none.
         */
        private static final Charset UTF8 = Charset.forName("UTF-8");

        public enum LogLevel {
            NONE,
            BASIC,
            HEADERS,
            BODY
        }

        /**
         * Volatile so that a level changed on one thread is seen by calls running on other
         * threads.
         */
        private volatile LogLevel level = LogLevel.NONE;

        private Level logPriority = Level.INFO;

        private Logger logger;

        public HttpLoggingInterceptor(String name) {
            logger = Logger.getLogger(name);
        }

        private void logRequestBody(Request request) {
            try {
                // Builds a request from the original and writes its body into an in-memory buffer
                // to turn it into text.
                final Request copy = request.newBuilder().build();
                final Buffer buffer = new Buffer();
                copy.body().writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = copy.body().contentType();
                if (contentType != null) {
                    // A type carrying charset=ISO-8859-1 decodes as that; a type with no charset
                    // keeps UTF-8.
                    charset = contentType.charset(UTF8);
                }
                log("\tbody:" + buffer.readString(charset));
            } catch (Exception e) {
                // Body logging failures are logged and swallowed, so the call itself continues.
                Logger4.logThrowable(e);
            }
        }

        private boolean isExcludedUrl(HttpUrl url) {
            String u = url.toString();
            // These are plain substring tests on the whole URL string, so a match anywhere,
            // including the query, skips logging.
            boolean isUpdateCountUrl = u.contains("pl/count");
            if (isUpdateCountUrl) {
                return true;
            }
            return u.contains("clientlog/upload") || u.contains("clientlog/mam");
        }

        private static boolean isPrintableBody(MediaType contentType) {
            if (contentType == null) {
                return false;
            }
            if (contentType.type() != null && contentType.type().equals("text")) {
                return true;
            }
            String subtype = contentType.subtype();
            if (subtype != null) {
                subtype = subtype.toLowerCase();
                if (subtype.contains("x-www-form-urlencoded")
                        || subtype.contains("json")
                        || subtype.contains("xml")
                        || subtype.contains("html") ) {
                    return true;
                }
            }
            return false;
        }

        private void logRequest(Request request, Connection connection) throws IOException {
            if (isExcludedUrl(request.url())) {
                return;
            }
            boolean logBody = level == LogLevel.BODY;
            // BODY implies headers; BASIC logs only the request line and the status line.
            boolean logHeaders = logBody || level == LogLevel.HEADERS;

            RequestBody requestBody = request.body();
            boolean isHasBody = requestBody != null;

            // Without a connection, the protocol shown is HTTP/1.1.
            Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
            try {
                log("--> " + request.method() + ' ' + request.url() + ' ' + protocol);
                if (logHeaders) {
                    Headers headers = request.headers();
                    for (int i = 0, count = headers.size(); i < count; i++) {
                        log("\t" + headers.name(i) + ": " + headers.value(i));
                    }
                    log(" ");

                    if (logBody && isHasBody) {
                        if (isPrintableBody(requestBody.contentType())) {
                            logRequestBody(request);
                        } else {
                            log("\tbody: maybe [file part] , too large too print , ignored!");
                        }
                    }
                }
            } catch (Exception e) {
                // The error is logged and rethrown, and the finally block still writes the END
                // line.
                log("<-- HTTP FAILED: " + e);
                Logger4.logThrowable(e);
                throw e;
            } finally {
                log("--> END " + request.method());
            }
        }

        private Response logResponse(Response response, long tookMs) {

            if (isExcludedUrl(response.request().url())) {
                return response;
            }

            Response realResponse;
            ResponseBody responseBody;

            boolean logBody = level == LogLevel.BODY;
            boolean logHeaders = logBody || level == LogLevel.HEADERS;

            realResponse = response.newBuilder().build();
            responseBody = realResponse.body();

            try{
                log("<-- " + realResponse.code() + ' ' + realResponse.message() + ' '
                        + realResponse.request().url() + " (" + tookMs + "ms）");

                if (logHeaders) {
                    Headers headers = realResponse.headers();
                    for (int i = 0, count = headers.size(); i < count; i++){
                        log("\t" + headers.name(i) + ": " + headers.value(i));
                    }
                    log(" ");
                    // hasBody looks at the request method, the status and the headers, so, for
                    // example, a response to HEAD skips body printing.
                    if (logBody && HttpHeaders.hasBody(realResponse)) {
                        if (isPrintableBody(responseBody.contentType())) {
                            // string() reads the whole body and closes it, so the body can't be
                            // read again; the logged text is wrapped in a new body below.
                            String  bodyString = responseBody.string();

                            log("\tbody:" + bodyString);
                            ResponseBody newBody = ResponseBody.create(responseBody.contentType(), bodyString);
                            return response.newBuilder().body(newBody).build();
                        } else {
                            log("\tbody: maybe [file part] , too large too print , ignored!");
                        }
                    }
                }
            } catch (Exception e) {
                // Failures while logging are swallowed, and the original response is returned.
                Logger4.logThrowable(e);
            } finally {
                log("<-- END HTTP");
            }
            return response;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            if (level == LogLevel.NONE) {
                return chain.proceed(request);
            }

            logRequest(request, chain.connection());

            // The timer covers only chain.proceed, not the request logging before it.
            long startNs = System.nanoTime();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                // Failures from the chain are logged and then rethrown unchanged, and no response
                // line is written.
                log("<-- HTTP FAILED: " + e);
                throw e;
            }
            // Truncates to whole milliseconds: 2,900,000 ns logs as 2ms.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

            return logResponse(response, tookMs);
        }

    /**
     * 打印日志
     *
     * @param msg 打印信息
     */
    public void log(String msg) {
        // Every line uses logPriority, which is fixed at INFO, so output appears only if the
        // logger's level allows INFO.
        logger.log(logPriority, msg);
    }


    /**
     * Change the level at which this interceptor logs.
     * 日志打印级别
     */
    public void setLevel(LogLevel level) {
        this.level = level;
    }
}
