/*
 * Header reader that, on construction, decodes fixed-offset header fields through a BoxReader into
 * the inherited BoxHeader fields. The flag passed in sets the byte order for every read, and the
 * same header and reader are then handed to each entry it creates. The factory overrides build
 * OffsetPairEntry, FileEntryHeader and FieldReader objects from a base offset, an offset or an
 * index.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile extends BoxHeader {
    private final BoxReader reader;

    public ElfFile(boolean is32bits, BoxReader reader) throws IOException {
        // The constructor flag is stored as bigEndian: true selects big-endian reads and false
        // selects little-endian reads.
        this.bigEndian = is32bits;
        this.reader = reader;

        // One 4-byte buffer is reused for every read; it fits the largest value read here, a
        // 4-byte int.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        if (is32bits) {
            buffer.order(ByteOrder.BIG_ENDIAN);
        } else {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        type = reader.readShort(buffer, 0x10);
        programHeaderOffset = reader.readInt(buffer, 0x1C);
        sectionHeaderOffset = reader.readInt(buffer, 0x20);
        programHeaderEntrySize = reader.readShort(buffer, 0x2A);
        programHeaderCount = reader.readShort(buffer, 0x2C);
        sectionHeaderEntrySize = reader.readShort(buffer, 0x2E);
        sectionHeaderCount = reader.readShort(buffer, 0x30);
        sectionNameIndex = reader.readShort(buffer, 0x32);
    }

    @Override
    public TimeSpan readTimeSpan(long base, int size) throws IOException {
        // Each entry receives this header, so it can decode with the byte order chosen in the
        // constructor.
        return new OffsetPairEntry(reader, this, base, size);
    }

    @Override
    public TimingSnapshot readTimingSnapshot(long offset) throws IOException {
        return new FileEntryHeader(reader, this, offset);
    }

    @Override
    public TimestampedBase readTimestampedBase(int index) throws IOException {
        return new FieldReader(reader, this, index);
    }

}
