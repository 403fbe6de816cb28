/*
 * Presents the files yielded by an enumeration as one continuous byte stream, with at most one
 * FileInputStream open at a time. The constructor opens the first file. When a read reaches the
 * end of the current file, openNextFile closes it and opens the next one. A null current stream
 * means every file has been consumed.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class ConcatFileInputStream extends InputStream {
    private final Enumeration<File> files;
    @Nullable
    private InputStream currentStream;

    public ConcatFileInputStream(Enumeration<File> files) throws IOException {
        this.files = files;
        this.openNextFile();
    }

    final void openNextFile() throws IOException {
        if (this.currentStream != null) {
            this.currentStream.close();
        }

        // An empty enumeration leaves null here, so every later read returns -1 at once. A file
        // that cannot be opened makes this line throw.
        this.currentStream = this.files.hasMoreElements() ? new FileInputStream(this.files.nextElement()) : null;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        if (this.currentStream != null) {
            this.currentStream.close();
            this.currentStream = null;
        }

    }

    @Override
    public final int read() throws IOException {
        // Loops so that empty files are passed over: each -1 opens the next file and reads again.
        while(this.currentStream != null) {
            int result = this.currentStream.read();
            if (result != -1) {
                return result;
            }

            this.openNextFile();
        }

        return -1;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (this.currentStream == null) {
            return -1;
        }
        Objects.requireNonNull(b);
        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return 0;
        } else {
            while(true) {
                int result = this.currentStream.read(b, off, len);
                // Treats 0 the same as -1 and moves on to the next file, so an empty file never
                // produces a zero-length result.
                if (result > 0) {
                    return result;
                }

                this.openNextFile();
                if (this.currentStream == null) {
                    return -1;
                }
            }
        }
    }
}
