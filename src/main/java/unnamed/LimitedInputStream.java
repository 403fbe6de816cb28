/*
 * Input stream wrapper that, after mark(readLimit), stops handing out bytes once readLimit of them
 * have been read or skipped, so a later reset stays inside the marked range. markRemaining counts
 * the bytes left; Integer.MIN_VALUE means no mark is active and reads pass straight through. read,
 * skip and available clip their requests through limitToMark, and reset removes the limit again.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream
{
    /**
     * Integer.MIN_VALUE is the "no mark" sentinel; any other value is the count of bytes still
     * allowed since the last mark.
     */
    private int markRemaining;

    public LimitedInputStream(@NonNull final InputStream in) {
        super(in);
        this.markRemaining = Integer.MIN_VALUE;
    }

    private void reduceMarkRemaining(final long n) {
        // Nothing is counted without an active mark, and an n of -1 (end of stream from a read) is
        // not subtracted.
        if (this.markRemaining != Integer.MIN_VALUE && n != -1L) {
            this.markRemaining = (int)(this.markRemaining - n);
        }
    }

    @Override
    public int available() throws IOException {
        if (this.markRemaining == Integer.MIN_VALUE) {
            return super.available();
        }
        // Reports no more than the bytes left before the mark limit, even if the wrapped stream
        // has more.
        return Math.min(this.markRemaining, super.available());
    }

    @Override
    public synchronized void mark(final int readLimit) {
        super.mark(readLimit);
        // The budget is set after the wrapped stream accepts the mark; a later mark starts a fresh
        // count and replaces the old one.
        this.markRemaining = readLimit;
    }

    @Override
    public int read() throws IOException {
        // Once the budget reaches 0 this returns -1 as if at end of stream, without reading from
        // the wrapped stream.
        if (this.limitToMark(1L) == -1L) {
            return -1;
        }
        final int read = super.read();
        this.reduceMarkRemaining(1L);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After reset the stream is no longer limited until mark is called again.
        this.markRemaining = Integer.MIN_VALUE;
    }

    @Override
    public long skip(final long n) throws IOException {
        final long limitToMark = this.limitToMark(n);
        if (limitToMark == -1L) {
            // With the budget used up nothing is skipped and 0 is returned, not -1.
            return 0L;
        }
        final long skip = super.skip(limitToMark);
        this.reduceMarkRemaining(skip);
        return skip;
    }

    @Override
    public int read(@NonNull final byte[] b, final int off, int limitToMark) throws IOException {
        // Example: after mark(10) and 4 bytes read, a request for 8 is cut to 6; when those 6
        // arrive the budget is 0 and the next call returns -1.
        limitToMark = (int)this.limitToMark(limitToMark);
        if (limitToMark == -1) {
            return -1;
        }
        final int read = super.read(b, off, limitToMark);
        this.reduceMarkRemaining(read);
        return read;
    }

    private long limitToMark(final long n) {
        final int markRemaining = this.markRemaining;
        if (markRemaining == 0) {
            return -1L;
        }
        // A request within the budget, or with no mark active, passes through unchanged.
        if (markRemaining != Integer.MIN_VALUE && n > markRemaining) {
            return markRemaining;
        }
        return n;
    }
}
