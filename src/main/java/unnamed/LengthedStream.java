/*
 * Stands for a closeable source of known length that opens ranges; openStream opens the full
 * range, 0 to getLength(), under the instance lock.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class LengthedStream implements Closeable {
    protected abstract InputStream openRange(long begin, long end) throws IOException;
    public abstract long getLength();
    public final synchronized InputStream openStream() throws IOException {
        return openRange(0, getLength());
    }
}
