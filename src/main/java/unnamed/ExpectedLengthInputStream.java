/*
 * Wraps an input stream and counts the bytes that each read returns, so that reaching end of
 * stream before an expected total raises an IOException instead of passing as a normal end.
 * Instances come only from wrap. The array reads and the single-byte read all pass their results
 * through one counting check.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A {@link FilterInputStream} that throws if the stream ends before the expected number of bytes was read. */
public final class ExpectedLengthInputStream extends FilterInputStream {

	private final long expectedLength;
	private int bytesRead;

	private ExpectedLengthInputStream(@NonNull InputStream in, long expectedLength ) {
		super(in);
		this.expectedLength = expectedLength;
	}

	/**
	 * Adds a non-negative result to the running count and returns it unchanged; on -1 it throws
	 * only if bytes are still owed. With an expected length of 10, reads of 4 and 3 leave the
	 * count at 7, so a following -1 fails with "expected: 10, but read: 7", while a -1 after 10
	 * bytes passes through.
	 */
	private int checkBytesRead(int read ) throws IOException {
		if (read >= 0 ) {
			bytesRead += read;
		} else if (expectedLength - bytesRead > 0 ) {
			throw new IOException("Failed to read all expected data"
					+ ", expected: " + expectedLength
					+ ", but read: " + bytesRead);
		}
		return read;
	}

	@Override
	public synchronized int read() throws IOException {
		int read = super.read();
		// A single-byte read returns the byte's value rather than a count, so any byte is counted
		// as 1.
		checkBytesRead(read >= 0 ? 1 : -1 );
		return read;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length );
	}

	@Override
	public synchronized int read(byte[] buffer, int byteOffset, int byteCount)
			throws IOException {
		return checkBytesRead(super.read(buffer, byteOffset, byteCount ) );
	}

	@NonNull
	public static InputStream wrap(@NonNull InputStream other, long expectedLength ) {
		return new ExpectedLengthInputStream(other, expectedLength );
	}

	@Override
	public synchronized int available() throws IOException {
		// Reports the larger of the bytes still owed and what the wrapped stream says is
		// available, narrowed to int.
		return (int) Math.max(expectedLength - bytesRead, in.available() );
	}
}
