/*
 * Describes a video as either a local path or a remote source given by key, path, size and suffix,
 * and turns that description into a FileMediaDataSource or an HttpVideoDataSource. The local
 * constructor leaves key, suffix and size unset and marks the source as local; the remote one
 * fills every field except name and marks it as not local.
 */
package unnamed;

import com.netease.cloudmusic.media.player.IMediaDataSource;
import com.netease.cloudmusic.video.datasource.HttpVideoDataSource;

public class VideoDataSource implements IMediaDataSource, Cloneable2 {

    private boolean local;
    private String path;
    private String suffix;
    private String key;
    private long size;
    private int mode;

    private ShareInfo callback;
    private String name;

    public VideoDataSource(String path, int mode) {
        this.path = path;
        this.mode = mode;
        this.local = true;
    }

    public VideoDataSource(String key, String path, long size, String suffix, int mode) {
        this.path = path;
        this.size = size;
        this.suffix = suffix;
        this.mode = mode;
        this.key = key;
        this.local = false;
    }

    public int getMode() {
        return mode;
    }

    public ShareInfo getCallback() {
        return callback;
    }

    public void setCallback(ShareInfo callback) {
        this.callback = callback;
    }

    public String getPath2() {
        return path;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public Cloneable2 clone() {
        return null;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        return 0;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void close() {
    }

    @Override
    public String getPath() {
        return path;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isLocal() {
        return local;
    }

    @Override
    public int hashCode() {
        // Null fields join as the text "null", so a local source with path "/v.mp4" hashes the
        // string "null/v.mp4null".
        return (key + path + suffix).hashCode();
    }

    public FileMediaDataSource toMediaSource() {
        // Uses only path and mode; key, size and suffix play no part.
        return FileMediaDataSource.create(path, mode);
    }

    public HttpVideoDataSource toVideoDataSource() {
        // Passes all five remote fields in constructor order.
        return HttpVideoDataSource.create(key, path, size, suffix, mode);
    }
}
