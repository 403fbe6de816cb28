/*
 * Background unpack step run through LoadProcessor. buildParams packs method, path, dest and
 * delete into a Bundle. doWork reads that Bundle from the inherited input field, validates it and
 * dispatches to zip or gzip extraction. Method 0 extracts a zip archive into the dest directory,
 * and method 1 decompresses a gzip stream into the single file named by dest. Rejected input, IO
 * errors and directory failures return code 2 with null data. A completed pass returns code 1 with
 * a Bundle holding dest.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.netease.cloudmusic.core.load.LoadProcessor;
import com.netease.cloudmusic.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压任务
 *
 * Input params:(key-type)
 * method: int          解压方式, 0: zip, 1: gzip
 * path: String         要解压的文件路径
 * dest: String         要解压的文件夹路径
 * delete: boolean      解压完成后是否删除源文件
 *
 * Result:
 * dest: String         解压成功后的路径
 *
 */
public class UnpackWorker2 extends LoadProcessor {

    private static final String TAG = "load.UnpackWorker";

    /**
     * 构造Load请求中的Params
     *
     * @param method 解压方式
     * @param path 需要解压的文件路径
     * @param dest 解压后存放的文件夹
     * @param delete 解压完成后是否删除源文件
     * @return 请求参数
     */
    public static Bundle buildParams(int method, String path, String dest,
                                     boolean delete) {
        Bundle params = new Bundle();
        // The keys written here must match the ones doWork reads.
        params.putInt("method", method);
        params.putString("path", path);
        params.putString("dest", dest);
        params.putBoolean("delete", delete);
        return params;
    }

    public UnpackWorker2(Context context) {
        super(context);
    }

    @Override
    public ResultEntry doWork() {
        Bundle input = this.input;
        if (input == null) {
            Log.e(TAG, "Input is null.");
            return new ResultEntry(2, null);
        }
        // An absent method defaults to 0, which means zip, and an absent delete defaults to false.
        int method = input.getInt("method", 0);
        String path = input.getString("path");
        String dest = input.getString("dest");
        boolean delete = input.getBoolean("delete");

        // Only 0 and 1 are accepted. For example, method 2 is logged and returns code 2.
        if (method != 0 && method != 1) {
            Log.e(TAG, String.format("Unpack method not support, method: %d", method));
            return new ResultEntry(2, null);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing key also fails here.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(dest)) {
            Log.e(TAG, String.format("Unpack params absent, path: %s, destiny: %s", path, dest));
            return new ResultEntry(2, null);
        }

        return method == 0 ? unZip(path, dest, delete) : unGzip(path, dest, delete);
    }

    private ResultEntry unZip(String sourceFilePath, String destiny, boolean deleteSource) {
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        try {
            zis = new ZipInputStream(new FileInputStream(sourceFilePath));
            ZipEntry zipEntry = null;
            // 1024 << 3 gives an 8192-byte copy buffer.
            byte[] buffer = new byte[1024 << 3];
            int len;
            File file = new File(destiny);
            file.mkdirs();
            // The canonical form resolves ".." and symbolic links, so the containment test below
            // compares real paths.
            String destCanonicalPath = file.getCanonicalPath();

            while ((zipEntry = zis.getNextEntry()) != null) {
                String name = zipEntry.getName();
                File fileNew = new File(destiny, name);
                // 解析后位于目标目录之外的条目不能写入，遇到时停止解压
                String entryCanonicalPath = fileNew.getCanonicalPath();
                // For example, with dest /d an entry "../x" resolves to /x, which is neither /d
                // nor under "/d/", so the loop stops. The separator suffix keeps "/d2/x" from
                // passing as inside /d.
                if (!entryCanonicalPath.equals(destCanonicalPath)
                        && !entryCanonicalPath.startsWith(destCanonicalPath + File.separator)) {
                    break;
                }
                // A directory entry creates itself. A file entry creates its parent, because a
                // file entry can come before any entry for its directory.
                File parent = zipEntry.isDirectory() ? fileNew : fileNew.getParentFile();

                if (!parent.exists() && !parent.mkdirs()) {
                    Log.e(TAG, String.format("Directory %s not exist and make failed.", parent.getAbsolutePath()));
                    return new ResultEntry(2, null);
                }

                if (zipEntry.isDirectory()) {
                    zis.closeEntry();
                    continue;
                }

                // fos is reopened for each entry and closed after its copy. The finally block
                // closes whichever stream is open if an exception cuts a copy short.
                fos = new FileOutputStream(fileNew);
                while ((len = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                zis.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "Unzip failed because it throw an exception.", e);
            return new ResultEntry(2, null);
        } finally {
            IoUtils.close(zis);
            IoUtils.close(fos);
            // Deletion sits in finally, so it runs on every exit path, including after a caught
            // exception.
            if (deleteSource) {
                new File(sourceFilePath).delete();
            }
        }
        Bundle result = new Bundle();
        result.putString("dest", destiny);
        return new ResultEntry(1, result);
    }

    private ResultEntry unGzip(String sourceFilePath, String destiny, boolean deleteSource) {
        GZIPInputStream gzipIn = null;
        FileOutputStream fos = null;

        try {
            gzipIn = new GZIPInputStream(new FileInputStream(sourceFilePath));

            File file = new File(destiny);
            // dest is used as the output file path here, so only its parent directories are
            // created.
            file.getParentFile().mkdirs();
            fos = new FileOutputStream(destiny);

            int len;
            byte[] b = new byte[1024 << 3];
            // The stream is copied in 8192-byte reads until read returns -1.
            while ((len = gzipIn.read(b)) != -1)
                fos.write(b, 0, len);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "UnGzip failed because it throw an exception.", e);
            return new ResultEntry(2, null);
        } finally {
            IoUtils.close(gzipIn);
            IoUtils.close(fos);
            if (deleteSource) {
                new File(sourceFilePath).delete();
            }
        }
        Bundle result = new Bundle();
        result.putString("dest", destiny);
        // On success the result carries the same dest string that was passed in.
        return new ResultEntry(1, result);
    }
}
