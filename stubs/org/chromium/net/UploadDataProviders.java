// Stand-in for Cronet as the app used it (org.chromium.net, a fork): the network engine is native and not here, so no engine can be made and the app keeps to OkHttp.
package org.chromium.net;

import java.nio.ByteBuffer;

public final class UploadDataProviders {
    private UploadDataProviders() {
    }

    /** A body of the given bytes. */
    public static UploadDataProvider create(byte[] data) {
        final ByteBuffer buffer = ByteBuffer.wrap(data).slice();
        return new UploadDataProvider() {
            @Override
            public long getLength() {
                return buffer.limit();
            }

            @Override
            public void read(UploadDataSink sink, ByteBuffer byteBuffer) {
                if (byteBuffer.remaining() >= buffer.remaining()) {
                    byteBuffer.put(buffer);
                } else {
                    int oldLimit = buffer.limit();
                    buffer.limit(buffer.position() + byteBuffer.remaining());
                    byteBuffer.put(buffer);
                    buffer.limit(oldLimit);
                }
                sink.onReadSucceeded(false);
            }

            @Override
            public void rewind(UploadDataSink sink) {
                buffer.position(0);
                sink.onRewindSucceeded();
            }
        };
    }
}
