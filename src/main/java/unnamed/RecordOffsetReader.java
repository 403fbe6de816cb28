/*
 * Reads an 8-byte value from a record table and stores it as the timestamp, using the byte order
 * the parent header gives. The position is the parent's table offset plus the record's index times
 * the entry size, plus a fixed 44 bytes.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordOffsetReader extends TimestampedBase {
	public RecordOffsetReader(BoxReader br, BoxHeader parent, int recordIdx) throws IOException {
		final ByteBuffer bb = ByteBuffer.allocate(8);
		bb.order(parent.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		final long recOffsetFromStart = parent.entrySize*recordIdx;
		// For example, tableOffset 100, entrySize 16 and recordIdx 3 give 100 + 48 + 8 + 36 = 192.
		final long recordOffsetRealOffset = parent.tableOffset + recOffsetFromStart + 8 + 36;
		timestamp = br.readAt(bb, recordOffsetRealOffset);
	}
}
