/*
 * OkHttp response body over a BufferedSource read from an HttpURLConnection, reporting the length
 * and content type it was given. Closing it closes the body through ResponseBody.close, then runs
 * the close listener if one is set, then disconnects the connection.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class NetworkResponseBody extends ResponseBody {
    @Nullable
    private final String contentType;
    private final BufferedSource source;
    private final long length;
    private HttpURLConnection connection;
    private OnCloseListener closeListener;

    public NetworkResponseBody(@Nullable String contentType, long length, BufferedSource source, HttpURLConnection connection) {
        this.contentType = contentType;
        this.length = length;
        this.source = source;
        this.connection = connection;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public MediaType contentType() {
        if (contentType == null)
            return null;

        return MediaType.parse(contentType);
    }

    @Override
    public BufferedSource source() {
        return source;
    }

    public interface OnCloseListener {
        @SuppressLint("NoCommentError")
        void onClose();
    }

    @Override
    public void close() {
        // The source is closed first, so neither the listener nor the disconnect runs while it is
        // still open.
        super.close();
        if (closeListener != null) {
            closeListener.onClose();
        }
        if (connection == null) {
            return;
        }
        connection.disconnect();
    }
}
