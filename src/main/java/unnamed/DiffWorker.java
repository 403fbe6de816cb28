/*
 * Applies a bsdiff patch in a loader task. buildInputData packs the old, diff and output paths
 * into a Bundle; doWork reads both files fully into memory, calls patch to rebuild the new bytes,
 * and writes them out. patch checks the header and splits the rest of the diff into the control,
 * diff and extra blocks, each opened as its own bzip2 stream. It then replays control triples
 * until the new size is filled. readOffset decodes every 8-byte number of the header and of the
 * control block.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.cloudmusic.core.load.LoadProcessor;
import com.netease.cloudmusic.live.hybrid.webview.webcache.logger.WebCacheLogger;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Builds a new package from the old one and a diff in the BSDIFF40 format: a 32-byte header
 * ("BSDIFF40", control length, diff length, new size) followed by the bzip2 control, diff and
 * extra blocks. Code 1 on success, code 2 on any failure.
 */
public class DiffWorker extends LoadProcessor {

    private static final String TAG = "load.DiffWorker";

    /**
     * @param oldPath the package the diff was made against.
     * @param diffPath the downloaded diff.
     * @param outPath where the new package is written.
     */
    public static Bundle buildInputData(String oldPath, String diffPath, String outPath) {
        Bundle bundle = new Bundle();
        bundle.putString("old", oldPath);
        bundle.putString("diff", diffPath);
        bundle.putString("out", outPath);
        return bundle;
    }

    public DiffWorker(Context context) {
        super(context);
    }

    @Override
    public ResultEntry doWork() {
        Bundle bundle = input;
        if (bundle == null) {
            WebCacheLogger.INSTANCE.log(TAG, "Input is null.");
            return new ResultEntry(2, null);
        }
        String oldPath = bundle.getString("old");
        String diffPath = bundle.getString("diff");
        String outPath = bundle.getString("out");
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(diffPath) || TextUtils.isEmpty(outPath)) {
            WebCacheLogger.INSTANCE.logFailure(TAG, String.format("Diff params absent, old: %s, diff: %s, out: %s", oldPath, diffPath, outPath));
            return new ResultEntry(2, null);
        }
        try {
            // Both files are read whole into memory, since patch works on byte arrays only.
            byte[] oldData = Files.readAllBytes(new File(oldPath).toPath());
            byte[] diff = Files.readAllBytes(new File(diffPath).toPath());
            byte[] newData = patch(oldData, diff);
            File out = new File(outPath);
            File parent = out.getParentFile();
            // Makes the output folder if it is absent; a folder that cannot be made fails the task
            // with code 2 before anything is written.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                WebCacheLogger.INSTANCE.logFailure(TAG, String.format("Directory %s not exist and make failed.", parent.getAbsolutePath()));
                return new ResultEntry(2, null);
            }
            FileOutputStream output = new FileOutputStream(out);
            try {
                output.write(newData);
            } finally {
                // The stream is closed whether or not the write throws; a write failure still
                // reaches the catch below and yields code 2.
                IoUtils2.closeQuietly(output);
            }
            return new ResultEntry(1, null);
        } catch (IOException ex) {
            WebCacheLogger.INSTANCE.logException(TAG, "Patch failed because it throw an exception.", ex);
            return new ResultEntry(2, null);
        }
    }

    private static byte[] patch(byte[] oldData, byte[] diff) throws IOException {
        // The length test comes first, so the magic is read only when the 32-byte header fits.
        if (diff.length < 32 || !"BSDIFF40".equals(new String(diff, 0, 8, StandardCharsets.US_ASCII))) {
            throw new IOException("Not a BSDIFF40 diff.");
        }
        long controlLength = readOffset(diff, 8);
        long diffLength = readOffset(diff, 16);
        long newSize = readOffset(diff, 24);
        // The header lengths must be non-negative and the control and diff blocks must fit in the
        // file; whatever follows them is the extra block.
        if (controlLength < 0 || diffLength < 0 || newSize < 0 || 32 + controlLength + diffLength > diff.length) {
            throw new IOException("Corrupt diff header.");
        }
        DataInputStream control = block(diff, 32, (int) controlLength);
        DataInputStream diffBlock = block(diff, 32 + (int) controlLength, (int) diffLength);
        DataInputStream extra = block(diff, 32 + (int) controlLength + (int) diffLength, diff.length - 32 - (int) controlLength - (int) diffLength);
        try {
            byte[] newData = new byte[(int) newSize];
            byte[] header = new byte[8];
            int oldPos = 0;
            int newPos = 0;
            while (newPos < newSize) {
                // Each triple is (bytes to add from the diff block, bytes to copy from the extra
                // block, signed step of the old position). Example: with oldPos 0, newPos 0 and
                // triple (3, 2, -1), new[0..2] become diff bytes plus old[0..2] and new[3..4] come
                // from the extra block. newPos ends at 5 and oldPos at 3 - 1 = 2.
                long[] ctrl = new long[3];
                for (int i = 0; i < 3; i++) {
                    // A control block that ends early throws EOFException, an IOException, so a
                    // short patch fails the task with code 2.
                    control.readFully(header);
                    ctrl[i] = readOffset(header, 0);
                }
                if (ctrl[0] < 0 || ctrl[1] < 0 || newPos + ctrl[0] > newSize) {
                    throw new IOException("Corrupt diff control.");
                }
                diffBlock.readFully(newData, newPos, (int) ctrl[0]);
                for (int i = 0; i < ctrl[0]; i++) {
                    // An old byte outside the old data counts as zero, so the diff byte is kept as
                    // is; the byte sum wraps modulo 256.
                    if (oldPos + i >= 0 && oldPos + i < oldData.length) {
                        newData[newPos + i] += oldData[oldPos + i];
                    }
                }
                newPos += (int) ctrl[0];
                oldPos += (int) ctrl[0];
                if (newPos + ctrl[1] > newSize) {
                    throw new IOException("Corrupt diff control.");
                }
                extra.readFully(newData, newPos, (int) ctrl[1]);
                newPos += (int) ctrl[1];
                oldPos += (int) ctrl[2];
            }
            return newData;
        } finally {
            IoUtils2.closeQuietly(control);
            IoUtils2.closeQuietly(diffBlock);
            IoUtils2.closeQuietly(extra);
        }
    }

    private static DataInputStream block(byte[] diff, int offset, int length) throws IOException {
        InputStream raw = new ByteArrayInputStream(diff, offset, length);
        return new DataInputStream(new BZip2CompressorInputStream(raw));
    }

    /**
     * An 8-byte little-endian magnitude whose top bit is the sign.
     */
    private static long readOffset(byte[] buf, int offset) {
        long value = buf[offset + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) {
            value = value * 256 + (buf[offset + i] & 0xFF);
        }
        // Example: the bytes 05 01 00 00 00 00 00 80 give 1 * 256 + 5 = 261, and the set top bit
        // makes the result -261.
        return (buf[offset + 7] & 0x80) != 0 ? -value : value;
    }
}
