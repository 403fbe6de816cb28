/*
 * Unpacks a tar file into a directory as a load step. Callers pass arguments built by createArgs;
 * doWork checks the path and destination from the input bundle, and untarFile streams each entry
 * to disk. Every outcome is a ResultEntry with a status code; any problem ends the run early, and
 * the finally block closes the streams on every exit path.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.cloudmusic.core.load.LoadProcessor;
import com.netease.cloudmusic.live.hybrid.webview.webcache.logger.WebCacheLogger;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class UntarTask extends LoadProcessor {

    private static final String TAG = "";
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAIL = 2;
    private static final int RESULT_UNPACK_FAIL = 2;
    private static final String KEY_PATH = "path";
    private static final String KEY_DEST = "dest";

    public UntarTask(Context context) {
        super(context);
    }

    /**
     * @param path should be a path of a tar package file.
     * @param destiny is the output directory to which the entire package will be untared.
     */
    public static Bundle createArgs(String path, String destiny) {
        Bundle args = new Bundle();
        args.putString(KEY_PATH, path);
        args.putString(KEY_DEST, destiny);
        return args;
    }

    @Override
    public ResultEntry doWork() {
        // A missing bundle, or an empty path or destination, fails before anything touches disk.
        Bundle args = input;
        if (args == null) {
            WebCacheLogger.INSTANCE.log(TAG, "Input is null.");
            return new ResultEntry(RESULT_FAIL, null);
        }

        String path = args.getString(KEY_PATH);
        String destiny = args.getString(KEY_DEST);

        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(destiny)) {
            WebCacheLogger.INSTANCE.log(TAG,
                    String.format("UnTar params absent, path: %s, destiny: %s",
                            path, destiny));
            return new ResultEntry(RESULT_FAIL, null);
        }

        return untarFile(path, destiny);
    }

    private ResultEntry untarFile(String path, String destiny) {
        TarArchiveInputStream input = null;
        FileOutputStream output = null;
        try {
            File destinyDir = new File(destiny);
            // Runs before mkdirs and before any entry is written.
            WebResourceStorage.Companion.deleteExcept(destiny, destiny + File.separator);
            destinyDir.mkdirs();
            // The canonical form resolves ".." segments and symbolic links, so it can be compared
            // with each entry's canonical path below.
            String destinyPath = destinyDir.getCanonicalPath();

            input = new TarArchiveInputStream(new FileInputStream(path));
            TarArchiveEntry tarEntry;
            // 8 KiB copy buffer, reused for every entry.
            final byte[] buffer = new byte[0x2000];
            while ((tarEntry = input.getNextTarEntry()) != null) {
                File targetFile = new File(destiny, tarEntry.getName());
                // entries must not resolve to a location outside the output directory
                String targetPath = targetFile.getCanonicalPath();
                // Requiring equality or the prefix plus a separator stops a sibling such as "out2"
                // from passing as inside "out". Example: an entry named "../x" resolves one level
                // above the destination and ends the run with RESULT_UNPACK_FAIL.
                if (!targetPath.equals(destinyPath) && !targetPath.startsWith(destinyPath + File.separator)) {
                    return new ResultEntry(RESULT_UNPACK_FAIL, null);
                }
                // A directory entry is created itself; a file entry needs its parent, since an
                // archive may list a file before its directory.
                File parentDir = tarEntry.isDirectory() ? targetFile : targetFile.getParentFile();
                if (!parentDir.exists() && !parentDir.mkdirs()) {
                    WebCacheLogger.INSTANCE.log(TAG, String.format(
                            "Directory %s not exist and make failed.",
                            parentDir.getAbsolutePath()));
                    return new ResultEntry(RESULT_UNPACK_FAIL, null);
                }

                if (tarEntry.isDirectory()) continue;

                output = new FileOutputStream(targetFile);
                int readBytes;
                // The tar stream's read returns -1 at the end of the current entry, not the
                // archive, so this loop copies exactly one entry.
                while ((readBytes = input.read(buffer)) != -1) {
                    output.write(buffer, 0, readBytes);
                }
                output.close();
                // Clearing the reference keeps finally from closing this stream a second time.
                output = null;
            }
            return new ResultEntry(RESULT_SUCCESS, null);
        } catch (IOException ioException) {
            WebCacheLogger.INSTANCE.log(TAG,
                    String.format("IOException:%s",
                            ioException.getMessage()));
            ioException.printStackTrace();
        } finally {
            IoUtils2.closeQuietly(input);
            IoUtils2.closeQuietly(output);
        }

        // Reached only after an IOException, which is logged and reported as an unpack failure.
        return new ResultEntry(RESULT_UNPACK_FAIL, null);
    }
}
