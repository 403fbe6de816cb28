package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.netease.cloudmusic.media.player.IMediaDataSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A media source behind a content:// or android.resource:// uri, read through the context's
 * ContentResolver. The descriptor is opened on first use and closed by close.
 */
public class ContextDataSource implements IMediaDataSource {
    private final transient Context context;
    private final String path;
    private transient AssetFileDescriptor descriptor;
    private transient FileInputStream stream;

    public static boolean isContextUri(String path) {
        if (path == null) {
            return false;
        }
        String scheme = Uri.parse(path).getScheme();
        return "content".equals(scheme) || "android.resource".equals(scheme);
    }

    public ContextDataSource(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    private void open() throws IOException {
        if (descriptor == null) {
            descriptor = context.getContentResolver().openAssetFileDescriptor(Uri.parse(path), "r");
            if (descriptor == null) {
                throw new IOException("cannot open " + path);
            }
            stream = descriptor.createInputStream();
        }
    }

    @Override
    public String getPath() {
        return path;
    }

    /**
     * -1 when the provider does not tell the length.
     */
    @Override
    public long getSize() throws IOException {
        open();
        return descriptor.getLength();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        open();
        long length = descriptor.getLength();
        if (position < 0 || (length >= 0 && position >= length)) {
            return -1;
        }
        int readSize = length >= 0 ? (int) Math.min(size, length - position) : size;
        FileChannel channel = stream.getChannel();
        // The descriptor may start inside a larger file, as raw resources do inside the apk.
        return channel.read(ByteBuffer.wrap(buffer, offset, readSize), descriptor.getStartOffset() + position);
    }

    @Override
    public void close() throws IOException {
        if (descriptor != null) {
            stream.close();
            descriptor.close();
            stream = null;
            descriptor = null;
        }
    }
}
