/*
 * Serves bytes from a file on disk, named by path, to a media player through readAt. The
 * RandomAccessFile is opened lazily on the first read and stays open until close. getSize uses
 * that handle when present and the on-disk length otherwise. close returns early once the closed
 * flag is set and also runs from finalize. clone builds a new, unopened instance with the same
 * path and id, and hashCode depends on the path alone.
 */
package unnamed;

import com.netease.cloudmusic.media.player.IMediaDataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileMediaDataSource implements Cloneable2, IMediaDataSource {
    private RandomAccessFile file;
    private String path;
    private int sourceId;
    private boolean closed = false;

    public static FileMediaDataSource create(String path, int id) {
        FileMediaDataSource mediaDataSource = new FileMediaDataSource();
        mediaDataSource.path = path;
        mediaDataSource.sourceId = id;
        return mediaDataSource;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        try {
            if (file != null) {
                file.close();
            }
            // closed is set only after a successful close, so a close that throws is attempted
            // again on the next call.
            closed = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }

    public long getSize() throws IOException {
        return file != null ? file.length() : new File(path).length();
    }

    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        try {
            if (file == null) {
                file = new RandomAccessFile(path, "r");
            }
            // A position equal to the length passes this check. For a 100-byte file, position 100
            // gives a read size of min(size, 0) = 0, while position 90 with size 32 reads 10
            // bytes.
            if (position < 0 || position > file.length()) {
                return -1;
            } else {
                file.seek(position);
                int readSize = (int) Math.min(size, getSize() - position);
                return file.read(buffer, offset, readSize);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private FileMediaDataSource() {

    }

    @Override
    public Cloneable2 clone() {
        return FileMediaDataSource.create(path, sourceId);
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
