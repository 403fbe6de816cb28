/*
 * Reads one entry's 4-byte timestamp in the header's byte order, at tableOffset + idx * entrySize
 * + 28. For example, offset 100, entry size 40 and index 2 read at 208.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FieldReader extends TimestampedBase {
    public FieldReader(BoxReader reader, BoxHeader header, int idx) throws IOException {
        final ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        timestamp = reader.readInt(buf, header.tableOffset + idx * header.entrySize + 28L);
    }
}
