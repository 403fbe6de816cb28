/*
 * Reads the fields of a 64-bit ELF header at their fixed offsets, using the byte order chosen by
 * the caller. These are type, program and section header offsets, entry sizes, counts and the
 * section-name index. Program headers, sections and segments are then opened as objects that share
 * this header and the same source.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile2 extends BoxHeader {
    private final BoxReader source;

    public ElfFile2(final boolean bigEndian, final BoxReader source) throws IOException {
        this.bigEndian = bigEndian;
        this.source = source;
        // The same 8-byte buffer, large enough for a long, is passed to every read. Its byte order
        // is set before the first read.
        final ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.type = source.readShort(buffer, 16L);
        this.programHeaderOffset = source.readLong(buffer, 32L);
        this.sectionHeaderOffset = source.readLong(buffer, 40L);
        this.programHeaderEntrySize = source.readShort(buffer, 54L);
        this.programHeaderCount = source.readShort(buffer, 56L);
        this.sectionHeaderEntrySize = source.readShort(buffer, 58L);
        this.sectionHeaderCount = source.readShort(buffer, 60L);
        this.sectionNameIndex = source.readShort(buffer, 62L);
    }

    @Override
    public TimeSpan openProgramHeader(final long pos, final int length) throws IOException {
        return new ProgramHeaderEntry(this.source, this, pos, length);
    }

    @Override
    public TimingSnapshot openSection(final long pos) throws IOException {
        return new Mp4Box(this.source, this, pos);
    }

    @Override
    public TimestampedBase openSegment(final int position) throws IOException {
        return new RecordOffsetReader(this.source, this, position);
    }
}
