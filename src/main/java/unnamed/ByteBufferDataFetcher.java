/*
 * Glide rewinder for ByteBuffer data. Each rewindAndGet call moves the same buffer back to
 * position 0 so it can be read again from the start, and the nested factory wraps each buffer it
 * is given in a new rewinder.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferDataFetcher implements com.bumptech.glide.load.data.DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferDataFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
    }

    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        // Only the position is reset, and the limit and contents are left as they were. The caller
        // gets the held buffer itself.
        return buffer;
    }

    public static class Factory implements com.bumptech.glide.load.data.DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public com.bumptech.glide.load.data.DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferDataFetcher(data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
