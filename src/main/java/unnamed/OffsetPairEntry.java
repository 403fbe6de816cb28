/*
 * Reads one 8-byte record of two 4-byte words, start time then end time, from a table at offset,
 * in the byte order readOptions selects. Example: entry 3 at offset 100 reads words at 124 and
 * 128.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetPairEntry extends TimeSpan {

    public OffsetPairEntry(GuardedContextWrapper file, MessageCallback readOptions, long offset, int entry) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(readOptions.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long myOffset = offset + entry * 8;
        startTime = file.readWord(buffer, myOffset);
        endTime = file.readWord(buffer, myOffset + 4);
    }

}
