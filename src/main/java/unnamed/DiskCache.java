/*
 * Persists CacheRecord entries on disk through DiskLruCache, each entry holding two UTF-8 values:
 * slot 0 the string from CacheMeta.toJSONString and slot 1 the record's key. open creates the
 * directory and the cache. If opening fails, ready stays false, and then get returns null, put
 * does nothing and remove returns false. get rebuilds a record from a snapshot, and put writes
 * both slots through an editor and commits. IO errors are swallowed in all three.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.network.cache.CacheMeta;
import com.netease.cloudmusic.network.vendor.disklrucache.DiskLruCache;
import com.netease.cloudmusic.utils.FileUtils;
import com.netease.cloudmusic.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class DiskCache implements KeyValueStore<CacheRecord> {
    /**
     * Volatile so a thread other than the creator sees whether open succeeded.
     */
    private volatile boolean ready = false;
    private DiskLruCache cache;

    private DiskCache(File file, long maxSize) {
        try {
            // Opens with app version 202002 and 2 values per entry; maxSize bounds the total bytes
            // stored.
            cache = DiskLruCache.open(file, 202002, 2, maxSize);
            ready = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static DiskCache open(String directory) {
        // The default limit is 10 * 1024 * 1024 = 10485760 bytes.
        return open(directory, 10 * 1024 * 1024);
    }

    public static DiskCache open(String directory, long maxSize) {
        File file = new File(directory);
        FileUtils.ensureDirectoryExist(file, true);
        return new DiskCache(file, maxSize);
    }

    @Nullable
    @Override
    public CacheRecord get(String key) {
        if (!ready) {
            return null;
        }
        CacheRecord cacheRecord = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(key);
            if (snapshot == null) {
                return null;
            }
            // A missing or unparsable meta makes the whole entry a miss; the key slot is read only
            // after the meta parses.
            String cacheMetaStr = readString(snapshot, 0);
            CacheMeta cacheMeta = CacheMeta.parse(cacheMetaStr);
            if (cacheMeta == null) {
                return null;
            }
            String k = readString(snapshot, 1);
            cacheRecord = new CacheRecord();
            cacheRecord.setCacheMeta(cacheMeta);
            cacheRecord.setKey(k);
        } catch (IOException ignore) {
        } finally {
            // The snapshot holds open streams for both slots, so it is closed on every path,
            // including the early returns.
            IoUtils.closeSilently(snapshot);
        }
        return cacheRecord;
    }

    /**
     * Returns null when the slot has no stream or reading fails; the whole slot is read as one
     * string.
     */
    private static String readString(DiskLruCache.Snapshot snapshot, int index) {
        InputStream inputStream = snapshot.getInputStream(index);
        if (inputStream == null) {
            return null;
        }
        BufferedSource bufferedSource = null;
        try {
            bufferedSource = Okio.buffer(Okio.source(inputStream));
            return bufferedSource.readUtf8();
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeSilently(bufferedSource);
        }
    }

    private static void writeString(DiskLruCache.Editor editor, int index, String str) throws IOException {
        // Null or empty strings skip the write for that slot.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        OutputStream outputStream = editor.newOutputStream(index);
        if (outputStream == null) {
            return;
        }
        BufferedSink bufferedSink = null;
        try {
            bufferedSink = Okio.buffer(Okio.sink(outputStream));
            bufferedSink.writeUtf8(str);
        } finally {
            IoUtils.closeSilently(bufferedSink);
        }
    }

    @Override
    public void put(String key, CacheRecord value) {
        if (!ready) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            // When edit yields no editor, the put is dropped.
            editor = cache.edit(key);
            if (editor == null) {
                return;
            }
            CacheMeta cacheMeta = value.getCacheMeta();
            if (cacheMeta == null) {
                return;
            }
            String cacheMetaStr = cacheMeta.toJSONString();
            writeString(editor, 0, cacheMetaStr);
            writeString(editor, 1, value.getKey());
            // Commit happens only after both slots are written, so a failure in either one reaches
            // the catch and aborts the edit instead.
            editor.commit();
        } catch (IOException ignore) {
            abortQuietly(editor);
        }
    }

    @Override
    public boolean remove(String key) {
        if (!ready) {
            return false;
        }
        try {
            return cache.remove(key);
        } catch (IOException ignore) {
            return false;
        }
    }

    private static void abortQuietly(@Nullable DiskLruCache.Editor editor) {
        if (editor != null) {
            try {
                editor.abort();
            } catch (IOException ignore) {
            }
        }
    }
}
