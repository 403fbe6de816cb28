/*
 * Load-processor step that extracts a tar archive into a directory, taking the archive path and
 * target directory from a Bundle built by createArguments. doWork checks the Bundle and both
 * values, then calls untar. untar prunes the target through WebResourceStorage.deleteExcept,
 * recreates it and writes each entry below it, stopping at the first entry whose canonical path
 * leaves the target. It returns result code 1 on success and 2 on any failure, including every
 * IOException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.netease.cloudmusic.core.load.LoadProcessor;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Untar tar archive.
 */
public class UntarTask2 extends LoadProcessor {

    private static final String TAG = "";

    private static final String PARAM_PATH = "path";
    private static final String PARAM_DESTINY = "dest";

    /**
     * The keys written here must match the ones doWork reads.
     */
    public static Bundle createArguments(String tarPath, String destiny) {
        Bundle args = new Bundle();
        args.putString(PARAM_PATH, tarPath);
        args.putString(PARAM_DESTINY, destiny);
        return args;
    }

    public UntarTask2(Context context) {
        super(context);
    }

    @Override
    public ResultEntry doWork() {
        Bundle args = input;
        // A null Bundle fails with code 2 before any file is touched.
        if (args == null) {
            Log.e(TAG, "Input is null.");
            return new ResultEntry(2, null);
        }

        String path = args.getString(PARAM_PATH);
        String destiny = args.getString(PARAM_DESTINY);

        // TextUtils.isEmpty treats null and "" alike, so a missing key and an empty value both
        // fail.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(destiny)) {
            Log.e(TAG, String.format("UnTar params absent, path: %s, destiny: %s", path, destiny));
            return new ResultEntry(2, null);
        }

        return untar(path, destiny);
    }

    private ResultEntry untar(String tarPath, String destiny) {

        TarArchiveInputStream tarIn = null;
        FileOutputStream fileOut = null;

        try {
            WebResourceStorage.Companion.deleteExcept(destiny, destiny + File.separator + "");
            // The mkdirs result is ignored; a failure shows up later, when an entry's directory or
            // file is created.
            new File(destiny).mkdirs();

            tarIn = new TarArchiveInputStream(new FileInputStream(tarPath));
            // The trailing separator stops a sibling such as dest-other from passing the prefix
            // test meant for dest.
            String destinyPrefix = new File(destiny).getCanonicalPath() + File.separator;
            TarArchiveEntry entry;
            byte[] buffer = new byte[8192];

            entryEnumeration:
            while ((entry = tarIn.getNextTarEntry()) != null) {
                File target = new File(destiny, entry.getName());
                // reject entries that resolve outside the destination directory
                if (!(target.getCanonicalPath() + File.separator).startsWith(destinyPrefix)) {
                    Log.e(TAG, String.format("Entry %s is outside of the destination.", entry.getName()));
                    return new ResultEntry(2, null);
                }
                // For a file entry the parent directory must exist; for a directory entry, the
                // entry itself.
                File dir = entry.isDirectory() ? target : target.getParentFile();
                // ensure directory exist.
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        Log.e(TAG, String.format("Directory %s not exist and make failed.", dir.getAbsolutePath()));
                        return new ResultEntry(2, null);
                    }
                }
                // untar entry
                if (entry.isDirectory()) {
                    // Directory entries carry no data, so the copy is skipped.
                    continue entryEnumeration;
                } else {
                    fileOut = new FileOutputStream(target);
                }
                int dataRead;
                // tarIn.read returns -1 at the end of the current entry rather than the archive,
                // so each file receives only its own bytes.
                while ((dataRead = tarIn.read(buffer)) != -1) {
                    fileOut.write(buffer, 0, dataRead);
                }
                if (fileOut != null) {
                    // Each file is closed after its copy; the finally block closes whatever stream
                    // is still open after an early return or exception.
                    fileOut.close();
                }
            }
            // Reaching the end of the entries counts as success, code 1.
            return new ResultEntry(1, null);
        } catch (IOException e) {
            // Any I/O error, including a missing archive, gives code 2, and files already written
            // are left in place.
            e.printStackTrace();
            return new ResultEntry(2, null);
        } finally {
            // Closing both streams here covers every return path inside the try.
            IoUtils2.closeQuietly(tarIn);
            IoUtils2.closeQuietly(fileOut);
        }
    }
}
