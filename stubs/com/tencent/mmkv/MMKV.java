// Stand-in for MMKV (com.tencent.mmkv), whose store is native code that this host can't load: a
// key-value store per mmap id, kept in one file under the root folder given to initialize (or the
// folder named for that id), written through on each change.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

import unnamed.KvEventHandler;
import unnamed.LogLevel;
import unnamed.OnErrorStrategy;

/**
 * Holds each store as a map in memory, filled by load when the instance is made and written back
 * in full by save after each change, unlike MMKV, which appends changes to a memory-mapped file;
 * instances are shared per absolute file path, or per id for ashmem stores.
 */
public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static final int SINGLE_PROCESS_MODE = 1;
    private static final String DEFAULT_ID = "mmkv.default";

    /** Loads the native library in the real store; nothing is loaded here. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static String rootDir;
    private static KvEventHandler handler;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final String mmapID;
    private final File file;
    private final boolean multiProcess;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private long loadedStamp = -1;

    private MMKV(String mmapID, File file, int mode) {
        this.mmapID = mmapID;
        this.file = file;
        this.multiProcess = mode == MULTI_PROCESS_MODE;
        if (file != null) {
            load();
        }
    }

    /**
     * The context and loader are ignored here, whereas MMKV loads its native libraries through the
     * loader, or through the system loader when none is given.
     */
    public static String initialize(Context context, String rootDir, LibLoader loader) {
        new File(rootDir).mkdirs();
        MMKV.rootDir = rootDir;
        return rootDir;
    }

    public static void registerHandler(KvEventHandler handler) {
        MMKV.handler = handler;
    }

    private static String root() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID, SINGLE_PROCESS_MODE, null, null);
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID, mode, cryptKey, null);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null, null);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null, null);
    }

    public static MMKV mmkvWithID(String mmapID, String rootPath) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null, rootPath);
    }

    /** One instance per file; the crypt key is not used (the file is kept in plain form). */
    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        File dir = new File(rootPath != null ? rootPath : root());
        dir.mkdirs();
        File file = new File(dir, mmapID);
        synchronized (INSTANCES) {
            MMKV kv = INSTANCES.get(file.getAbsolutePath());
            if (kv == null) {
                kv = new MMKV(mmapID, file, mode);
                INSTANCES.put(file.getAbsolutePath(), kv);
            }
            return kv;
        }
    }

    /** Shared memory of the given size in the real store: here a store in memory only, one per id. */
    public static MMKV mmkvWithAshmemID(Context context, String mmapID, int size, int mode, String cryptKey) {
        synchronized (INSTANCES) {
            MMKV kv = INSTANCES.get("ashmem:" + mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, null, mode);
                INSTANCES.put("ashmem:" + mmapID, kv);
            }
            return kv;
        }
    }

    /** A file that doesn't exist yet counts as valid. */
    public static boolean isFileValid(String mmapID) {
        File file = new File(root(), mmapID);
        if (!file.exists()) {
            return true;
        }
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            return data.length == 0 || (data.length >= 8 && length(data) == data.length - 8 && crc(data) == readInt(data, 4));
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public synchronized boolean encode(String key, int value) {
        return put(key, value);
    }

    public synchronized boolean encode(String key, long value) {
        return put(key, value);
    }

    public synchronized boolean encode(String key, float value) {
        return put(key, value);
    }

    public synchronized boolean encode(String key, double value) {
        return put(key, value);
    }

    /** A null value removes the key. */
    public synchronized boolean encode(String key, String value) {
        return put(key, value);
    }

    public synchronized boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    public synchronized boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        // A key written as another type gives the default here, because each value keeps its type
        // tag, whereas MMKV stores no type and reads the raw bytes as the type asked for.
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        Object v = get(key);
        return v instanceof Float ? (Float) v : defaultValue;
    }

    public synchronized double decodeDouble(String key, double defaultValue) {
        Object v = get(key);
        return v instanceof Double ? (Double) v : defaultValue;
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public synchronized byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    public synchronized boolean containsKey(String key) {
        return get(key) != null;
    }

    public synchronized String[] allKeys() {
        reloadIfChanged();
        return values.keySet().toArray(new String[0]);
    }

    public synchronized void removeValueForKey(String key) {
        put(key, null);
    }

    public synchronized void clearAll() {
        reloadIfChanged();
        values.clear();
        save();
    }

    private Object get(String key) {
        reloadIfChanged();
        return values.get(key);
    }

    private boolean put(String key, Object value) {
        reloadIfChanged();
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    /** In multi-process mode another process may have rewritten the file since it was read. */
    private void reloadIfChanged() {
        // Multi-process mode here only rereads the file when its modification time or size has
        // changed and takes no lock, unlike MMKV, which locks the file across processes.
        if (multiProcess && file != null && stamp() != loadedStamp) {
            load();
        }
    }

    private long stamp() {
        return file.lastModified() * 31 + file.length();
    }

    // The file: payload length (int), CRC-32 of the payload (int), then each entry as key, type, value.
    private void load() {
        values.clear();
        loadedStamp = stamp();
        if (!file.exists()) {
            return;
        }
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            log(LogLevel.LevelError, "load", "can't read " + file + ": " + e);
            return;
        }
        if (data.length == 0) {
            return;
        }
        OnErrorStrategy onError = null;
        if (data.length < 8 || length(data) != data.length - 8) {
            log(LogLevel.LevelError, "load", "file length error: " + mmapID);
            onError = handler != null ? handler.onFileLengthError(mmapID) : OnErrorStrategy.OnErrorDiscard;
        } else if (crc(data) != readInt(data, 4)) {
            log(LogLevel.LevelError, "load", "check sum failed: " + mmapID);
            onError = handler != null ? handler.onCrcCheckFail(mmapID) : OnErrorStrategy.OnErrorDiscard;
        }
        if (onError == OnErrorStrategy.OnErrorDiscard || data.length < 8) {
            return;
        }
        // Entries are read until the data ends; a recovered file keeps those read before the damage.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, 8, data.length - 8))) {
            while (in.available() > 0) {
                String key = in.readUTF();
                values.put(key, readValue(in));
            }
        } catch (IOException e) {
            log(LogLevel.LevelWarning, "load", "entries after the damage dropped: " + mmapID);
        }
    }

    private boolean save() {
        if (file == null) {
            return true;
        }
        try {
            ByteArrayOutputStream payload = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(payload);
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                writeValue(out, e.getValue());
            }
            byte[] body = payload.toByteArray();
            CRC32 crc = new CRC32();
            crc.update(body);
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            DataOutputStream head = new DataOutputStream(whole);
            head.writeInt(body.length);
            head.writeInt((int) crc.getValue());
            head.write(body);
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), whole.toByteArray());
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            loadedStamp = stamp();
            return true;
        } catch (IOException e) {
            log(LogLevel.LevelError, "save", "can't write " + file + ": " + e);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static void writeValue(DataOutputStream out, Object v) throws IOException {
        if (v instanceof Boolean) {
            out.writeByte('Z');
            out.writeBoolean((Boolean) v);
        } else if (v instanceof Integer) {
            out.writeByte('I');
            out.writeInt((Integer) v);
        } else if (v instanceof Long) {
            out.writeByte('J');
            out.writeLong((Long) v);
        } else if (v instanceof Float) {
            out.writeByte('F');
            out.writeFloat((Float) v);
        } else if (v instanceof Double) {
            out.writeByte('D');
            out.writeDouble((Double) v);
        } else if (v instanceof String) {
            out.writeByte('S');
            writeBytes(out, ((String) v).getBytes("UTF-8"));
        } else if (v instanceof byte[]) {
            out.writeByte('B');
            writeBytes(out, (byte[]) v);
        } else {
            Set<String> set = (Set<String>) v;
            out.writeByte('T');
            out.writeInt(set.size());
            for (String s : set) {
                writeBytes(out, s.getBytes("UTF-8"));
            }
        }
    }

    private static Object readValue(DataInputStream in) throws IOException {
        int type = in.readByte();
        switch (type) {
            case 'Z': return in.readBoolean();
            case 'I': return in.readInt();
            case 'J': return in.readLong();
            case 'F': return in.readFloat();
            case 'D': return in.readDouble();
            case 'S': return new String(readBytes(in), "UTF-8");
            case 'B': return readBytes(in);
            case 'T':
                int n = in.readInt();
                Set<String> set = new HashSet<>();
                for (int i = 0; i < n; i++) {
                    set.add(new String(readBytes(in), "UTF-8"));
                }
                return set;
            default: throw new IOException("unknown value type " + type);
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] b) throws IOException {
        out.writeInt(b.length);
        out.write(b);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0 || n > in.available()) {
            throw new IOException("bad length " + n);
        }
        byte[] b = new byte[n];
        in.readFully(b);
        return b;
    }

    private static int readInt(byte[] data, int at) {
        return ((data[at] & 0xff) << 24) | ((data[at + 1] & 0xff) << 16) | ((data[at + 2] & 0xff) << 8) | (data[at + 3] & 0xff);
    }

    private static int length(byte[] data) {
        return readInt(data, 0);
    }

    private static int crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 8, data.length - 8);
        return (int) crc.getValue();
    }

    private static void log(LogLevel level, String func, String message) {
        KvEventHandler h = handler;
        if (h != null && h.wantLogRedirect()) {
            // The file name and line are fixed values here, whereas MMKV reports the native source
            // file and line that produced the message.
            h.onLog(level, "MMKV.java", 0, func, message);
        } else {
            Log.println(level == LogLevel.LevelError ? Log.ERROR : Log.WARN, "MMKV", message);
        }
    }
}
