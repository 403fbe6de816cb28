/*
 * Reads one 16-byte time-span record: entry n starts 16·n bytes past startOffset, holding the
 * start time in its first 8 bytes and the end time in the next 8, in the header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TimeSpanEntry extends TimeSpan {

    public TimeSpanEntry(GuardedContextWrapper dataSource, BoxHeader header, long startOffset, int entryIndex) throws IOException {
        final ByteBuffer dataBuffer = ByteBuffer.allocate(8);
        dataBuffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        final long startTimeOffset = startOffset + 16 * entryIndex;
        startTime = dataSource.readLong(dataBuffer, startTimeOffset);
        endTime = dataSource.readLong(dataBuffer, startTimeOffset + 8);
    }
}
