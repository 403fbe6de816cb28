/*
 * Reads bit fields of 1 to 32 bits from a byte array, taking the most significant bit of each byte
 * first. The cursor is a byte index plus a bit offset within that byte. readBits moves the cursor
 * forward, and getRemainingBits measures what is left, so a read longer than the remainder is
 * rejected before any state changes.
 */
package unnamed;

public final class BitReader
{
    private final byte[] data;
    private int bitPos;
    private int bytePos;

    public BitReader(byte[] data)
    {
        this.data = data;
    }

    public int readBits(int bits)
    {
        int result = 0;
        // Rejects counts outside 1..32 or past the end of the data, and leaves the cursor where it
        // was.
        if ((bits <= 0) || (bits > 32) || (bits > getRemainingBits()))
        {
            throw new IllegalArgumentException(String.valueOf(bits));
        }
        // Drains the rest of a partly read byte first. Example: with bitPos 3 and bits 2,
        // available is 5 and toRead is 2, and the mask becomes 3 << 3 = 0b00011000. That picks the
        // two bits after the three already used and shifts them down by 3.
        if (this.bitPos > 0)
        {
            int available = 8 - this.bitPos;
            int srcPos = 0;
            int dstShift = 0;
            int toRead = bits < available ? bits : available;
            srcPos = available - toRead;
            dstShift = 8 - toRead;
            int mask = 255;
            mask >>= dstShift;
            dstShift = srcPos;
            mask <<= srcPos;
            srcPos = mask & this.data[this.bytePos];
            int newValue = srcPos >> dstShift;
            bits -= toRead;
            this.bitPos += toRead;
            if (this.bitPos == 8)
            {
                this.bitPos = 0;
                this.bytePos += 1;
            }
            result |= newValue;
        }

        if (bits > 0)
        {
            // Appends whole bytes after shifting the earlier bits left. The & 255 removes the sign
            // extension of the Java byte.
            while (bits >= 8)
            {
                int i = this.bytePos;
                result <<= 8;
                result |= this.data[i] & 255;
                this.bytePos++;
                bits -= 8;
            }

            // Takes the trailing bits from the top of the current byte without moving bytePos, so
            // bitPos stays nonzero and the next call starts in the first branch.
            if (bits > 0)
            {
                int shift = 8 - bits;
                result <<= bits;
                int mask = 255;
                mask >>= shift;
                mask <<= shift;
                int i = this.data[this.bytePos];
                int dstShift = mask & i;
                int newValue = dstShift >> shift;
                this.bitPos += bits;
                result |= newValue;
            }
        }

        return result;
    }

    public int getRemainingBits()
    {
        // Unread bytes times 8, minus the bits already taken from the current byte.
        return (this.data.length - this.bytePos) * 8 - this.bitPos;
    }

    public int getBitOffset()
    {
        return this.bitPos;
    }

    public int getBytePosition()
    {
        return this.bytePos;
    }
}
