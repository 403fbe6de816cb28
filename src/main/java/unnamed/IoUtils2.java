package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils2 {

  /**
   * Reads up to length bytes from source into buffer starting at offset.
   *
   * <p>Only when this source stream returns -1 does this method return a
   * smaller number.</p>
   *
   * @param source the stream to read from
   * @param buffer the destination buffer
   * @param offset the offset to start
   * @param length the number of bytes to read
   * @return number of bytes read
   * @throws IOException if thrown by source.read()
   */
  public static int readFullyAt(InputStream source, byte[] buffer, int offset, int length)
          throws IOException {
    // Bounds are checked before any read. A length of 0 returns 0 without touching the stream.
    if (length < 0 || offset < 0 || length+offset > buffer.length) {
      throw new IndexOutOfBoundsException();
    }
    int count = 0;
    // A single read may return fewer bytes than asked, so the loop continues until length is
    // reached or the stream ends.
    while (count != length) {
      int nread = source.read(buffer, offset + count, length - count);

      if (nread == -1) {
        return count;
      }

      count += nread;
    }
    return count;
  }

  /**
   * Reads up to buffer.length bytes from source into buffer.
   * Attempts to read buffer.length bytes from the given source stream.
   *
   * <p>Only when this source stream returns -1 does this method return a
   * smaller number.</p>
   *
   * @param source the stream to read from
   * @param buffer the destination buffer
   * @return number of bytes read
   * @throws IOException if thrown by source.read()
   */
  public static int readFully(InputStream source, byte[] buffer) throws IOException {
    return readFullyAt(source, buffer, 0, buffer.length);
  }

  /**
   * Scratch space shared by all skipFully calls. Bytes read into it are thrown away.
   */
  private static final byte[] buffer = new byte[4096];

  /**
   * Skips bytes from an input stream. This skips the exact number of bytes
   * or until the end of the stream.
   *
   * @param is    the input stream
   * @param count the number of bytes to skip
   * @return the number of bytes actually skipped
   * @throws IOException if an error occurs
   */
  public static long skipFully(InputStream is, long count) throws IOException {
    long skipped = 0;
    // skip() may skip fewer bytes than asked, or none before the end. A 0 ends this phase and
    // reading takes over. A count of 0 or less returns 0.
    while (count > 0) {
      long amount = is.skip(count);
      if (amount == 0) {
        break;
      }

      count -= amount;
      skipped += amount;
    }
    while (count > 0) {
      // At most 4096 bytes are read per pass, so the int cast cannot overflow. A count of 10000
      // reads 4096, 4096, then 1808.
      long amount = readFullyAt(is, buffer, 0, (int) Math.min(count, 4096));
      // 0 means the stream ended.
      if (amount < 1) {
        break;
      }

      count -= amount;
      skipped += amount;
    }
    return skipped;
  }

  /**
   * Closes 'closeable', ignoring any checked exceptions. Does nothing if 'closeable' is null.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        // Only IOException is swallowed; runtime exceptions still propagate.
        closeable.close();
      } catch (IOException ignored) {
      }
    }
  }

  private IoUtils2() {
  }
}
