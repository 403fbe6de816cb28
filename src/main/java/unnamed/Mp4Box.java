/*
 * Fills a TimingSnapshot's four fields from one record of a table, read in the header's byte order
 * at dataOffset plus position times entrySize, using one shared eight-byte buffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Mp4Box extends TimingSnapshot {

    public Mp4Box(BoxReader reader, BoxHeader data, long position) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(data.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long pos = data.dataOffset + position * data.entrySize;
        startNanos = reader.readValue(buffer, pos);
        endNanos = reader.readLong(buffer, pos + 8);
        pausedNanos = reader.readLong(buffer, pos + 16);
        resumedNanos = reader.readLong(buffer, pos + 40);
    }
}
