package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} for getting image data from image files that fixes orientation based on the
 * EXIF data contained in the stream.
 */
public final class ExifOrientationStream extends FilterInputStream {

    private static final byte[] EXIF_HEADER = new byte[]{
            (byte) 0xFF,
            (byte) 0xE1,
            0x00,
            0x1C,
            0x45,
            0x78,
            0x69,
            0x66,
            0x00,
            0x00,
            0x4D,
            0x4D,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x08,
            0x00,
            0x01,
            0x01,
            0x12,
            0x00,
            0x02,
            0x00,
            0x00,
            0x00,
            0x01,
            0x00,
    };

    private static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;

    // Two bytes for the EXIF segment length, successive bytes for the EXIF header bytes.
    private static final int SEGMENT_LENGTH = 2 + EXIF_HEADER_LENGTH;

    private final byte orientation;

    /**
     * Counts every byte handed out so far, inserted ones included. It decides whether the next
     * byte comes from the source, from the header or from the orientation slot.
     */
    private int bytesRead;

    public ExifOrientationStream(InputStream in, int orientation) {
        super(in);

        // Only -1 through 8 are accepted. The value is stored and emitted as a single byte.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }

        this.orientation = (byte) orientation;
    }

    @Override
    public void mark(int readLimit) {
        // Mark and reset are refused because bytesRead cannot be rewound to match.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        final int result;
        // Positions 2 to 30 come from EXIF_HEADER, which is 29 bytes long, and position 31 is the
        // orientation byte. The source is not advanced for these, so its byte 2 follows at
        // position 32.
        if (bytesRead >= 2 && bytesRead <= SEGMENT_LENGTH) {
            // We need to read past the SOI and JPEG marker for the length, then the entire EXIF segment
            // header.
            if (bytesRead == SEGMENT_LENGTH) {
                // We also need to read the orientation.
                result = orientation;
            } else {
                int arrayIndex = bytesRead - 2;
                result = EXIF_HEADER[arrayIndex] & 0xFF;
            }
        } else {
            result = super.read();
        }

        // End of stream from the source leaves the position unchanged.
        if (result != -1) {
            bytesRead++;
        }
        return result;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long skipped = super.skip(byteCount);
        if (skipped > 0) {
            bytesRead = (int) (bytesRead + skipped);
        }
        return skipped;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int read;

        // The last read position is GREATER than our segment length, so just read from the underlying
        // stream.
        if (bytesRead > SEGMENT_LENGTH) {
            read = super.read(buffer, byteOffset, byteCount);
        } else if (bytesRead == SEGMENT_LENGTH) {
            // The last read placed us one byte before the end of our segment, so we only need to read
            // the orientation.
            buffer[byteOffset] = orientation;
            read = 1;
        } else if (bytesRead < 2) {
            // Read up to the end of the first two bytes of the underlying stream.
            read = super.read(buffer, byteOffset, 2 - bytesRead);
        } else {
            // The last read position started somewhere in between the start of the header segment and the
            // end of the header segment. Read the minimum of the end of the segment and the number of
            // bytes requested.
            read = Math.min(SEGMENT_LENGTH - bytesRead, byteCount);
            System.arraycopy(EXIF_HEADER, bytesRead - 2 /*offset*/, buffer, byteOffset, read);
        }

        // When the source returns -1 or 0, the position stays where it was.
        if (read > 0) {
            bytesRead += read;
        }
        return read;
    }

    @Override
    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }
}
