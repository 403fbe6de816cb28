/*
 * Reads channel info from the comment of an APK's zip end record. readComment finds that record
 * among the file's last bytes and returns its comment as UTF-8, which is then parsed as a JSON
 * object. The channel name and the other entries, as strings, go into a TextBundle; any read or
 * parse failure gives null.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the channel that a build writes into its APK: the zip comment holds a JSON object whose
 * "channel" is the channel name and whose other entries are its extra values.
 */
public final class ApkChannelParser {
    /**
     * This is the zip end-of-central-directory signature as readInt reads it, little-endian. The
     * record is 22 bytes, and its comment length field allows at most 0xffff bytes.
     */
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final int MAX_COMMENT = 0xffff;

    private ApkChannelParser() {
    }

    /** Null when the file can't be read or carries no channel. */
    public static TextBundle parseChannelInfo(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            String comment = readComment(file);
            if (comment == null || comment.isEmpty()) {
                return null;
            }
            JSONObject json = new JSONObject(comment);
            // A missing or empty channel gives null even when other entries exist.
            String name = json.optString("channel", null);
            if (name == null || name.isEmpty()) {
                return null;
            }
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!"channel".equals(key)) {
                    values.put(key, json.optString(key));
                }
            }
            return new TextBundle(name, values);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static String readComment(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_SIZE) {
            return null;
        }
        // The record can start no further back than 22 bytes plus the longest comment, so only
        // that tail is read.
        int tail = (int) Math.min(length, EOCD_SIZE + MAX_COMMENT);
        byte[] buffer = new byte[tail];
        file.seek(length - tail);
        file.readFully(buffer);
        for (int i = tail - EOCD_SIZE; i >= 0; i--) {
            if (readInt(buffer, i) == EOCD_SIGNATURE) {
                int commentLength = (buffer[i + 20] & 0xff) | ((buffer[i + 21] & 0xff) << 8);
                // The comment must end exactly at the end of the file. For example, a 100-byte
                // file with the record at 68 needs a 10-byte comment, since 68 + 22 + 10 = 100. A
                // lookalike signature inside the comment fails this check, and the scan goes on
                // backwards.
                if (i + EOCD_SIZE + commentLength != tail) {
                    continue;
                }
                return new String(buffer, i + EOCD_SIZE, commentLength, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static int readInt(byte[] b, int i) {
        // For example, bytes 50 4b 05 06 give 0x06054b50.
        return (b[i] & 0xff) | ((b[i + 1] & 0xff) << 8) | ((b[i + 2] & 0xff) << 16) | ((b[i + 3] & 0xff) << 24);
    }
}
