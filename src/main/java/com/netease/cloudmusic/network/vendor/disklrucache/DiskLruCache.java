/*
 * Keeps each entry as valueCount plain files in one directory, guarded by the cache's lock. open
 * checks the limits and creates the directory, and get opens the stored values. edit hands out an
 * Editor whose streams write .tmp files, and commit swaps those in and then trims the directory to
 * maxSize. Callers close each Snapshot and end each Editor with commit or abort.
 */
package com.netease.cloudmusic.network.vendor.disklrucache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A size-bounded cache of entries in a directory: each entry holds valueCount values, stored as
 * the files "key.0", "key.1"... Edits are written to ".tmp" files and replace the entry on commit;
 * the least recently written files go first once the directory outgrows maxSize.
 */
public final class DiskLruCache {
    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) throw new IllegalArgumentException("maxSize/valueCount <= 0");
        if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("cannot create " + directory);
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    private File file(String key, int index, boolean tmp) {
        return new File(directory, key + "." + index + (tmp ? ".tmp" : ""));
    }

    public synchronized Snapshot get(String key) throws IOException {
        // An entry counts as present when value 0 exists; any other missing value leaves a null
        // stream in the snapshot.
        if (!file(key, 0, false).exists()) return null;
        InputStream[] ins = new InputStream[valueCount];
        for (int i = 0; i < valueCount; i++) {
            try {
                ins[i] = new FileInputStream(file(key, i, false));
            } catch (FileNotFoundException ignore) {
            }
        }
        return new Snapshot(ins);
    }

    public synchronized Editor edit(String key) throws IOException {
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        boolean removed = false;
        // True when at least one value file was deleted.
        for (int i = 0; i < valueCount; i++) removed |= file(key, i, false).delete();
        return removed;
    }

    private synchronized void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) return;
        long size = 0;
        // Counts every file in the directory, .tmp files included, and deletes single files oldest
        // first: with maxSize 100 and files of 60, 50 and 30 bytes, the 60-byte one goes and 80
        // remain. An entry can thus lose some values and keep others.
        for (File f : files) size += f.length();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    public final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) { this.ins = ins; }

        public InputStream getInputStream(int index) { return ins[index]; }

        @Override
        public void close() {
            for (InputStream in : ins) {
                // Close errors are swallowed so every stream still gets its turn.
                try { if (in != null) in.close(); } catch (IOException ignore) { }
            }
        }
    }

    public final class Editor {
        private final String key;

        private Editor(String key) { this.key = key; }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(file(key, index, true));
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    File dirty = file(key, i, true);
                    File clean = file(key, i, false);
                    // The old value goes first, so an index the edit never wrote ends up absent
                    // rather than kept; a failed rename throws with the earlier indexes already
                    // replaced.
                    clean.delete();
                    if (dirty.exists() && !dirty.renameTo(clean)) throw new IOException("cannot commit " + clean);
                }
            }
            // Trimming runs after every commit, outside the block but under the same lock, since
            // trimToSize is synchronized.
            trimToSize();
        }

        public void abort() throws IOException {
            // Only the .tmp files go; the committed values stay as they were.
            for (int i = 0; i < valueCount; i++) file(key, i, true).delete();
        }
    }
}
