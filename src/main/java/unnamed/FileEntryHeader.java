/*
 * Reads one timing entry from a fixed-size table whose offset, entry size and byte order come from
 * the header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileEntryHeader extends TimingSnapshot {

    public FileEntryHeader(BoxReader reader, BoxHeader header, long position)
            throws IOException {
        int length = 4;
        ByteBuffer buf = ByteBuffer.allocate(length);
        buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Example: an entriesOffset of 64, an entrySize of 24 and position 2 put the entry at byte
        // 112; its four ints are read at bytes 0, 4, 8 and 20 of that entry.
        long pos = header.entriesOffset + header.entrySize * position;

        startNanos = reader.readInt(buf, pos);
        endNanos = reader.readInt(buf, pos + length);
        pausedNanos = reader.readInt(buf, pos + 2 * length);
        resumedNanos = reader.readInt(buf, pos + 5 * length);
    }
}
