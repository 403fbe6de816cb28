/*
 * Wraps a request body so that writing it reports upload progress. writeTo wraps the given sink in
 * a fresh CountingSink, lets the delegate write through a buffer over it, and then flushes. The
 * counting sink tallies bytes on each write. It calls the listener with bytes written, total and a
 * speed figure once 50 ms have passed since the last report, or when the total is reached.
 */
package unnamed;

import java.io.IOException;

import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends DelegatingRequestBody {

    protected ProgressListener listener;
    protected CountingSink countingSink;

    public ProgressRequestBody(RequestBody delegate) {
        super(delegate);
    }

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        super(delegate);
        this.listener = listener;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new sink is made on every call, so a body written twice reports from zero each time.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);

        delegate.writeTo(bufferedSink);
        // Flushing pushes the bytes still held in the buffer through the counting sink; without it
        // the last bytes would not be counted.
        bufferedSink.flush();
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {

        void onProgress(long progress, long total, long speed);

    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0L;
        private long totalBytes = 0L;

        private long lastTimeMillis;
        private long lastBytesWritten;

        public CountingSink(Sink sink) {
            super(sink);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);

            // The total is read from contentLength lazily and is read again on each write while it
            // is not positive.
            if (totalBytes <= 0) {
                totalBytes = contentLength();
            }

            bytesWritten += byteCount;
            long curTimeMillis = System.currentTimeMillis();
            long intervalTimeMillis = curTimeMillis - lastTimeMillis;
            // lastTimeMillis starts at 0, so the first write always reports.
            if (intervalTimeMillis >= 50 || bytesWritten == totalBytes) {
                // Elapsed time is in whole seconds with a floor of 1. For example, 8192 bytes
                // after 300 ms gives 0, which is raised to 1, so the speed is 8192.
                long intervalSeconds = intervalTimeMillis / 1000;
                if (intervalSeconds == 0) {
                    intervalSeconds = 1;
                }
                long speed = (bytesWritten - lastBytesWritten) / intervalSeconds;
                // The listener is read at each report, so setListener can swap it during an
                // upload; a null listener skips the call.
                ProgressListener listener = ProgressRequestBody.this.listener;
                if (listener != null) {
                    listener.onProgress(bytesWritten, totalBytes, speed);
                }
                lastTimeMillis = System.currentTimeMillis();
                lastBytesWritten = bytesWritten;
            }
        }

    }

}
