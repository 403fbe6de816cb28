/*
 * Unpacks a zip archive into a directory, or a gzip file into a single file, as a LoadProcessor
 * task. createInputData packs the method, source path, destination and delete flag into a Bundle
 * under the keys doWork reads; doWork checks them and hands off to unzip or unGzip. A run returns
 * a ResultEntry with code 1 and the destination in its Bundle on success, or code 2 and null data
 * on failure, with failures logged through WebCacheLogger.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.cloudmusic.core.load.LoadProcessor;
import com.netease.cloudmusic.live.hybrid.webview.webcache.logger.WebCacheLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnpackWorker extends LoadProcessor {

    /**
     * 创建输入参数
     *
     * @param method      0 为 zip，1 为 gzip
     * @param path        待解压的文件路径
     * @param destination 解压目录或文件
     * @param removeSrc   是否删除已经解压过的文件
     * @return 输入参数Bundle
     */
    public static Bundle createInputData(int method,
                                         String path,
                                         String destination,
                                         boolean removeSrc) {
        // The keys method, path, dest and delete must stay in step with the reads in doWork.
        Bundle bundle = new Bundle();
        bundle.putInt("method", method);
        bundle.putString("path", path);
        bundle.putString("dest", destination);
        bundle.putBoolean("delete", removeSrc);
        return bundle;
    }

    public UnpackWorker(Context context) {
        super(context);
    }

    /**
     * Result code 1 means success, 2 means failure.
     */
    @Override
    public ResultEntry doWork() {
        Bundle bundle = this.input;
        if (bundle == null) {
            WebCacheLogger.INSTANCE.logFailure("load.UnpackWorker", "Input is null.");
            return new ResultEntry(2, null);
        }

        // A missing method key reads as 0, so zip is the default; a missing delete key reads as
        // false.
        int unpackMethod = bundle.getInt("method", 0);
        String path = bundle.getString("path");
        String destination = bundle.getString("dest");
        boolean removeSrc = bundle.getBoolean("delete");

        // Example: method 2 is logged and returns code 2 without touching any file.
        if (unpackMethod != 0 && unpackMethod != 1) {
            WebCacheLogger.INSTANCE.logFailure("load.UnpackWorker", String.format("Unpack method not support, method: %d", unpackMethod));
            return new ResultEntry(2, null);
        }

        // A null or empty path or destination fails before any stream is opened, so nothing is
        // deleted even if delete is true.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(destination)) {
            WebCacheLogger.INSTANCE.logFailure("load.UnpackWorker", String.format("Unpack params absent, path: %s, destiny: %s", path, destination));
            return new ResultEntry(2, null);
        }

        if (unpackMethod == 0) {
            return unzip(path, destination, removeSrc);
        } else {
            return unGzip(path, destination, removeSrc);
        }
    }

    /**
     * unzip <code>path</code> and write files to <code>destination</code>.
     */
    private ResultEntry unzip(String path, String destination, boolean removeSrc) {
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        ResultEntry resultEntry = null;

        try {
            zis = new ZipInputStream(new FileInputStream(path));
            ZipEntry entry = null;
            int count = 0;
            byte[] buffer = new byte[8192];
            new File(destination).mkdirs();
            // The canonical destination path is taken once and compared against every entry.
            String destinationPath = new File(destination).getCanonicalPath();
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destination, entry.getName());
                // Reject entries that would be written outside the destination directory
                String outPath = out.getCanonicalPath();
                // Example: with destination /d, an entry named ../x resolves outside /d and fails;
                // the separator in the prefix keeps /dx from passing as inside /d.
                if (!outPath.equals(destinationPath) && !outPath.startsWith(destinationPath + File.separator)) {
                    WebCacheLogger.INSTANCE.logFailure("load.UnpackWorker", String.format("Entry %s is outside the destination.", entry.getName()));
                    return new ResultEntry(2, null);
                }
               // A directory entry needs its own path to exist, a file entry its parent; exists()
               // is checked first so an existing directory is not taken as a failed mkdirs.
               File outParent = entry.isDirectory() ? out : out.getParentFile();
                if (!outParent.exists() && !outParent.mkdirs()) {
                    WebCacheLogger.INSTANCE.logFailure("load.UnpackWorker", String.format("Directory %s not exist and make failed.", outParent.getAbsolutePath()));
                    return new ResultEntry(2, null);
                }

                if (!entry.isDirectory()) {
                    // Each file entry is copied in 8192-byte chunks until read returns -1 at the
                    // end of the entry, then closed before the next entry; an existing file is
                    // overwritten.
                    fos = new FileOutputStream(out);
                    while ((count = zis.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                    fos.close();
                }
                zis.closeEntry();
            }
            Bundle data = new Bundle();
            data.putString("dest", destination);
            resultEntry = new ResultEntry(1, data);
        } catch (IOException ex) {
            ex.printStackTrace();
            WebCacheLogger.INSTANCE.logException("load.UnpackWorker", "Unzip failed because it throw an exception.", ex);
            // The finally block still runs on this return and the earlier ones, so streams are
            // closed and the source is deleted when requested even after a failure.
            return new ResultEntry(2, null);
        } finally {
            IoUtils2.closeQuietly(zis);
            IoUtils2.closeQuietly(fos);
            if (removeSrc) {
                new File(path).delete();
            }
        }

        return resultEntry;
    }

    /**
     * unGzip <code>path</code> and write files to <code>destination</code>.
     */
    private ResultEntry unGzip(String path, String destination, boolean removeSrc) {
        GZIPInputStream gis = null;
        FileOutputStream fos = null;
        ResultEntry resultEntry = null;

        try {
            gis = new GZIPInputStream(new FileInputStream(path));
            // Here destination names the output file, so only its parent directories are created.
            new File(destination).getParentFile().mkdirs();
            // The whole decompressed stream goes to this one file, replacing any existing content.
            fos = new FileOutputStream(destination);
            int count = 0;
            byte[] buffer = new byte[8192];
            while ((count = gis.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }

            Bundle data = new Bundle();
            data.putString("dest", destination);
            resultEntry = new ResultEntry(1, data);
        } catch (IOException ex) {
            ex.printStackTrace();
            WebCacheLogger.INSTANCE.logException("load.UnpackWorker", "UnGzip failed because it throw an exception.", ex);
            return new ResultEntry(2, null);
        } finally {
            IoUtils2.closeQuietly(gis);
            IoUtils2.closeQuietly(fos);
            if (removeSrc) {
                new File(path).delete();
            }
        }

        return resultEntry;
    }
}
