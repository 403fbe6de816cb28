/*
 * Static helpers for file work in an Android app: reading and writing whole files as strings or
 * byte arrays, copying with an optional cache-decoding pass, preparing and clearing directories,
 * packing and unpacking zip and tar archives, and turning Uris and raw strings into paths. The
 * methods share no mutable state and can be called in any order. Most readers go through
 * readFileBytes(InputStream, long), which allocates from a size estimate and always closes the
 * stream, and the public copy overloads all go through one private copy. Many methods report
 * failure by returning false, null or an empty string after printing the stack trace. saveFile,
 * zipFiles, zipFilesV2 and readTextFromInputStream let IOExceptions reach the caller, and
 * readFileBytes(InputStream, long) throws a RuntimeException for sizes above Integer.MAX_VALUE.
 */
package com.netease.cloudmusic.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.netease.cloudmusic.common.ApplicationWrapper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import unnamed.IoUtils2;
import unnamed.Logger3;

public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Encodes with the platform default charset (UTF-8 on Android) and hands the bytes to
     * writeFile(String, byte[]), which does the blank-name check.
     */
    public static boolean writeFile(String fileName, String data) {
        return writeFile(fileName, data.getBytes());
    }

    /**
     * Writes into the app-private files directory. MODE_PRIVATE replaces any existing content
     * rather than appending. Returns false only on IOException, and the stream is closed on both
     * paths.
     */
    public static boolean writeFileInternal(Context context, String filename, String data){
        OutputStream outputStream = null;
        try {
            outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            outputStream.write(data.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeSilently(outputStream);
        }
        return true;
    }

    /**
     * A blank name or null data returns false without touching the disk. FileOutputStream
     * truncates an existing file, and the flush before returning true pushes the buffered bytes
     * out to the file stream.
     */
    public static boolean writeFile(String fileName, byte[] data) {
        if (StringUtils.isBlank(fileName) || data == null) {
            return false;
        }

        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(new File(fileName)));
            outputStream.write(data);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeSilently(outputStream);
        }
        return false;
    }

    /**
     * internal storage
     */
    public static String readFileInternal(Context context, String filePath) {
        // The size estimate is taken from the same file under getFilesDir() that openFileInput
        // reads. An empty file yields null rather than "", because readFileBytes returns null for
        // a size of 0.
        InputStream inputStream = null;
        try {
            inputStream = context.openFileInput(filePath);
            return readFile(inputStream, new File(context.getFilesDir() + File.separator + filePath).length());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No finally is needed here, because readFileBytes closes the stream on every path. A missing
     * file raises FileNotFoundException, which is logged, and the method returns null.
     */
    public static String readFile(String path) {
        if (StringUtils.isBlank(path)) {
            return null;
        }

        try {
            InputStream istream = new FileInputStream(path);
            return readFile(istream, new File(path).length());
        } catch (IOException e) {
            Logger3.e("ErrorTrace", "readFile exception:" + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Decodes with the platform default charset. A null from readFileBytes (for an empty source,
     * an unknown size or a read error) is returned as null.
     */
    public static String readFile(InputStream istream, long estimateFileSize) {
        byte[] buf = readFileBytes(istream, estimateFileSize);
        return (buf == null ? null : new String(buf));
    }

    /**
     * Unlike readFile(String), this has no blank-path check. A missing or unreadable file returns
     * null.
     */
    public static byte[] readFileBytes(String path) {
        try {
            InputStream istream = new FileInputStream(path);
            return readFileBytes(istream, new File(path).length());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Line breaks are dropped, so "a\nb\n" comes back as "ab". Closing the reader also closes
     * istream, so istream is closed directly only when the reader was never created.
     */
    public static String readFileViaInpustream(InputStream istream) {
        if (istream == null) {
            return null;
        }
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(istream));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                IoUtils2.closeQuietly(reader);
            } else {
                IoUtils2.closeQuietly(istream);
            }
        }
        return null;
    }

    /**
     * Copies in 8192-byte chunks. When fromCache is set, each chunk and its read count go to
     * decodeMusicCache before the chunk is written. Any read or write failure, or a length
     * mismatch after copying, ends in the catch block, which deletes the partial target and
     * returns false.
     */
    private static boolean copy(File fromFile, File toFile, boolean overwrite, boolean fromCache) {
        FileInputStream fin = null;
        FileOutputStream fos = null;
        try {
            // File.length() is 0 for a missing source as well, so with overwrite false both an
            // empty source and an absent one return false before the target is opened.
            if (!overwrite && fromFile.length() == 0) {
                return false;
            }

            fin = new FileInputStream(fromFile);
            fos = new FileOutputStream(toFile);
            final byte[] buff = new byte[8192];
            int len = 0;
            while ((len = fin.read(buff)) != -1) {
                if (fromCache) {
                    NeteaseMusicUtils.decodeMusicCache(buff, len);
                }
                fos.write(buff, 0, len);
            }
            fos.flush();

            // This runs after the flush, so toFile.length() reflects every byte written. A short
            // copy is turned into an IOException so that it goes through the same delete-and-fail
            // path.
            if (fromFile.length() != toFile.length()) {
                throw new IOException("Failed to copy full contents from '" +
                        fromFile + "' to '" + toFile + "'");
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            toFile.delete();
        } finally {
            IoUtils.closeSilently(fin);
            IoUtils.closeSilently(fos);
        }
        return false;
    }

    public static boolean copy(File fromFile, File toFile, boolean overwrite) {
        return copy(fromFile, toFile, overwrite, false);
    }

    public static boolean copy(String from, String to, boolean overwrite) {
        File fromFile = new File(from);
        File toFile = new File(to);
        return copy(fromFile, toFile, overwrite, false);
    }

    /**
     * Runs the copy through the cache-decoding pass with overwrite false, so an empty or missing
     * cache file is rejected.
     */
    public static boolean copyPlayCache(File fromFile, File toFile) {
        return copy(fromFile, toFile, false, true);
    }

    /**
     * Makes sure the directory exists: file itself when ifFileIsDirectory is true, otherwise its
     * parent. For example, with /a/b/c.txt and false, where /a exists but /a/b does not, the walk
     * stops at /a and mkdirs creates /a/b.
     */
    public static void ensureDirectoryExist(File file, boolean ifFileIsDirectory) {
        File parentFile = file.getParentFile();
        File dir;
        if (ifFileIsDirectory) {
            dir = file;
        } else {
            dir = parentFile;
        }

        boolean isDirExist = true;
        // Climbs to the nearest existing ancestor. Any missing level sets isDirExist to false,
        // which is what triggers mkdirs below.
        while (!dir.exists()) {
            dir = dir.getParentFile();
            isDirExist = false;
        }

        // If the nearest existing entry is a regular file, it is deleted so that mkdirs can create
        // a directory in its place.
        if (!dir.isDirectory()) {
            dir.delete();
        }

        if (!isDirExist) {
            if (ifFileIsDirectory) {
                file.mkdirs();
            } else {
                parentFile.mkdirs();
            }
        }
    }

    /**
     * Creates the directory as in ensureDirectoryExist, then places a .nomedia marker inside the
     * same file argument.
     */
    public static void ensureImageDirectory(File file, boolean ifFileIsDirectory) {
        ensureDirectoryExist(file, ifFileIsDirectory);
        ignoreImage(file);
    }

    /**
     * A .nomedia file tells the Android media scanner to skip this directory. An existing marker
     * is left as it is, and errors while creating one are only printed.
     */
    public static void ignoreImage(File queryDirectory) {
        File ignoreFile = new File(queryDirectory, ".nomedia");
        if (ignoreFile.exists() && ignoreFile.isFile()) {
            return;
        }
        try {
            ignoreFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads up to estimateFileSize bytes into a single array and closes the stream on every path,
     * including the early returns. A size of 0 or less returns null, and a size above
     * Integer.MAX_VALUE throws a RuntimeException.
     */
    public static byte[] readFileBytes(InputStream istream, long estimateFileSize) {
        if (estimateFileSize > Integer.MAX_VALUE) {
            IoUtils.closeSilently(istream);
            throw new RuntimeException("want to read file which size > " + estimateFileSize);
        }
        if (estimateFileSize <= 0) {
            IoUtils.closeSilently(istream);
            return null;
        }

        byte[] result = null;
        BufferedInputStream bistream = null;
        try {
            bistream = new BufferedInputStream(istream, 8000);
            int lengthRead = 0;
            // This cast cannot overflow, because larger sizes were rejected above. For example,
            // with an estimate of 10 and a stream that ends after 6 bytes, the loop breaks and the
            // array keeps length 10 with the last 4 bytes left as zero.
            int contentSize = (int) (estimateFileSize);
            result = new byte[contentSize];

            while (lengthRead != contentSize) {
                int length = bistream.read(result, lengthRead, contentSize - lengthRead);
                if (length == -1) {
                    break;
                }
                lengthRead += length;
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        } finally {
            // Closing the buffered wrapper also closes istream. The else branch covers the case
            // where the wrapper was never created.
            if (bistream != null) {
                IoUtils.closeSilently(bistream);
            } else {
                IoUtils.closeSilently(istream);
            }
        }
        return result;
    }

    /**
     * IOExceptions propagate to the caller. Both streams are closed on every path.
     */
    public static void saveFile(InputStream is, String fileName) throws IOException {
        // The explicit closes inside the try let a failure while flushing the output reach the
        // caller as an IOException. The closeSilently calls in the finally block then only matter
        // when the copy loop threw.
        BufferedInputStream in = new BufferedInputStream(is);
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(fileName));
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } finally {
            IoUtils.closeSilently(in);
            IoUtils.closeSilently(out);
        }
    }

    /**
     * Returns the text after the last dot, in lower case. For example, "Song.MP3" gives "mp3",
     * "name." gives "", and a name with no dot also gives "".
     */
    public static String getFileExtension(String path) {
        int index = path.lastIndexOf(".");
        if (index >= 0) {
            return path.substring(index + 1).toLowerCase();
        } else {
            return "";
        }
    }

    public static String getFileExtension(File file) {
        return getFileExtension(file.getAbsolutePath());
    }

    /**
     * delete() removes a regular file that sits at this path and does nothing if the path is
     * missing. Returns true when a directory is already there, otherwise the result of mkdirs.
     */
    public static boolean checkDir(String dirName) {
        File d = new File(dirName);

        if (!d.isDirectory()) {
            d.delete();
        }

        if (!d.exists()) {
            return d.mkdirs();
        }

        return true;
    }

    /**
     * For example, "/music/a.mp3" gives "a.mp3". With no separator, lastIndexOf returns -1, so
     * start + 1 is 0 and the whole string is returned.
     */
    public static String getFilename(String full_path) {
        if (StringUtils.isBlank(full_path)) {
            return "";
        }
        int start = full_path.lastIndexOf(File.separator);
        return full_path.substring(start + 1);
    }

    /**
     * Does nothing while the recursive size of dir stays below maxSize. Otherwise it deletes
     * top-level entries, oldest first, until the running total falls below limitSize. For example,
     * with maxSize 100, limitSize 60 and a size of 120, deleting a 30-byte file leaves 90, and
     * deleting the next 40-byte file leaves 50, which stops the loop.
     */
    public static void autoClearCacheDirectoryWithLimit(File dir, long maxSize, final long limitSize) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }

        long folderSize = getFolderSize(dir);
        if (folderSize < maxSize) {
            Logger3.e(TAG, "autoClearCacheDirectoryWithLimit: " + "folderSize:" + folderSize + "   maxSize:" + maxSize);
            return;
        }
        // Only the direct children of dir are candidates, sorted by lastModified in ascending
        // order so the oldest come first.
        List<File> list = Arrays.asList(dir.listFiles());
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File file, File file2) {
                return Long.compare(file.lastModified(), file2.lastModified());
            }
        });

        for (int i = 0; i < list.size(); i++) {
            File file = list.get(i);
            if (file.exists()) {
                // The size is subtracted before the stop check, so the loop ends right after the
                // deletion that brings the total under limitSize. An entry that no longer exists
                // is skipped, but the check still runs for it.
                folderSize = folderSize - file.length();
                Logger3.e(TAG, "file: " + file.getName() + "   time:" + file.lastModified() + "  size:" + file.length() + "   folderSize:" + folderSize + "    limitSize:" + limitSize);
                file.delete();
            }
            if (folderSize < limitSize) {
                break;
            }
        }
    }

    /**
     * Adds up the lengths of regular files, recursing into subdirectories. A null listing, which
     * happens for a non-directory or a listing error, counts as 0.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return 0;
        }
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete removes a directory
     * only when it is empty. A null or missing dir is ignored.
     */
    public static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        if (dir.exists()) {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        deleteDir(file);
                    }
                }
            }
            dir.delete();
        }
    }

    public static File saveBitmap(Bitmap bitmap, String filePath) {
        return saveBitmap(bitmap, 100, filePath);
    }

    /**
     * Creates the file if needed and compresses the bitmap as JPEG at the given quality (0–100).
     * The stream is flushed and closed in the finally block. The File object is returned on every
     * path, including when writing failed.
     */
    public static File saveBitmap(Bitmap bitmap, int quality, String filePath) {
        FileOutputStream fOut = null;
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Returns the text before the last dot. For example, "a.b.mp3" gives "a.b" and ".nomedia"
     * gives "". A null or empty key, or a key with no dot, returns null.
     */
    public static String trimFileExtension(String key) {

        try {
            if (key != null && key.length() > 0) {
                int index = key.lastIndexOf('.');
                if (index > -1 && index < key.length()) {
                    return key.substring(0, index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //压缩文件
    public static void zipFiles(File file, String toFileName) throws IOException {
        // Writes a zip archive at toFileName holding file, or the tree under it. The output stream
        // is closed quietly, so an error during that final close is not reported.
        ZipOutputStream outputStream = new ZipOutputStream(new FileOutputStream(toFileName));
        try {
            zipFilesInner(file.getParent(), file.getName(), outputStream);
        } finally {
            IoUtils2.closeQuietly(outputStream);
        }
    }

    /**
     * Each regular file is stored under its own leaf name only, because every recursive call
     * passes the child name alone. For example, logs/a/b.txt is stored as "b.txt".
     */
    private static void zipFilesInner(String parentPath, String name, ZipOutputStream outputStream) throws IOException {
        File file = new File(parentPath + File.separator + name);
        if (file.isDirectory()) {
            String[] list = file.list();
            if (null != list && list.length > 0) {
                for (String tmp : list) {
                    zipFilesInner(file.getAbsolutePath(), tmp, outputStream);
                }
            } else {
                // A directory with no children still gets an entry whose name ends in a separator,
                // so that it appears in the archive.
                ZipEntry zipEntry = new ZipEntry(name + File.separator);
                outputStream.putNextEntry(zipEntry);
                outputStream.closeEntry();
            }
        } else {
            ZipEntry zipEntry = new ZipEntry(name);
            FileInputStream inputStream = new FileInputStream(file);
            try {
                outputStream.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[2048];
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.closeEntry();
            } finally {
                IoUtils.closeSilently(inputStream);
            }
        }
    }

    /**
     * Entry names come from folderName plus fileName rather than from the path on disk. For
     * example, the pair (/x/logs, "L") holding logs/a.txt produces the entries "L/" and "L/a.txt".
     */
    private static void zipFilesInnerV2(String parentPath, String name, String folderName, String fileName, ZipOutputStream outputStream) throws IOException {
        File file = new File(parentPath + File.separator + name);
        if (!file.isDirectory()) {
            String name2 = fileName;
            if (!TextUtils.isEmpty(folderName)) {
                name2 = folderName + File.separator + fileName;
            }
            ZipEntry zipEntry = new ZipEntry(name2);
            FileInputStream inputStream = new FileInputStream(file);
            try {
                outputStream.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[8192];
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.closeEntry();
            } finally {
                IoUtils.closeSilently(inputStream);
            }
        } else {
            String fileName2 = fileName;
            if (!TextUtils.isEmpty(folderName)) {
                fileName2 = folderName + File.separator + fileName;
            }
            // Every directory, empty or not, gets its own entry before its children are added
            // under its prefix.
            outputStream.putNextEntry(new ZipEntry(fileName2 + File.separator));
            outputStream.closeEntry();
            String[] list = file.list();
            if (null != list && list.length > 0) {
                for (String tmp : list) {
                    zipFilesInnerV2(file.getAbsolutePath(), tmp, fileName2, tmp, outputStream);
                }
            }
        }
    }

    /**
     * For each pair, first is the file or directory to add and second is the name it takes at the
     * root of the archive. Entries are written in the order of the list.
     */
    public static void zipFilesV2(List<Pair<File, String>> files, File toFile) throws IOException {
        ZipOutputStream outputStream = null;
        try {
            outputStream = new ZipOutputStream(new FileOutputStream(toFile));
            for (Pair<File, String> fileGrop : files) {
                zipFilesInnerV2(fileGrop.first.getParent(), fileGrop.first.getName(), "", fileGrop.second, outputStream);
            }
        } finally {
            IoUtils2.closeQuietly(outputStream);
        }
    }

    /**
     * Extracts a tar archive into outputDir. It returns false on an IOException, when MD5 is
     * unavailable, or when a directory entry cannot be created, and true after the last entry.
     */
    public static boolean unTarFile(File outputDir, String tarFile) {
        OutputStream output = null;
        TarArchiveInputStream tarInputStream = null;
        FileInputStream inputStream = null;
        try {
            File file = new File(tarFile);
            inputStream = new FileInputStream(file);
            tarInputStream = new TarArchiveInputStream(inputStream);
            TarArchiveEntry entry;
            while ((entry = tarInputStream.getNextTarEntry()) != null) {
                String fileName = entry.getName();
                // skip entries that would land outside the output directory
                if (!new File(outputDir, fileName).getCanonicalPath().startsWith(outputDir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                // mkdir creates only one level, so a directory entry needs its parent to exist
                // already, usually from an earlier entry. If the directory still does not exist,
                // extraction stops and returns false.
                if (entry.isDirectory()) {
                    File dirFile = new File(outputDir, fileName);
                    if (!dirFile.exists()) {
                        dirFile.mkdir();
                    }
                    if (!dirFile.exists()) {
                        return false;
                    }
                } else {
                    // No parent directories are created for file entries, so opening the output
                    // fails with an IOException unless the parent already exists.
                    File entryFile = new File(outputDir, fileName);
                    if (entryFile.exists()) {
                        entryFile.delete();
                    }
                    output = new FileOutputStream(entryFile);
                    // The bytes pass through an MD5 DigestOutputStream on their way to the file.
                    // Each entry's stream is closed right here, and the finally block closes the
                    // most recent one again.
                    DigestOutputStream digestOutputStream = new DigestOutputStream(output, MessageDigest.getInstance("MD5"));
                    int n;
                    byte buffer[] = new byte[4096];
                    while ((n = tarInputStream.read(buffer)) != -1) {
                        digestOutputStream.write(buffer, 0, n);
                    }
                    digestOutputStream.flush();
                    digestOutputStream.close();
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeSilently(inputStream);
            IoUtils.closeSilently(tarInputStream);
            IoUtils.closeSilently(output);
        }
        return false;
    }

    /**
     * Extracts a zip archive into outputDir, skipping entries that resolve outside it. Missing
     * parent directories are created for each file. Returns true once every entry has been
     * processed.
     */
    public static boolean unZipFile(File outputDir, String zipFile) {
        ZipInputStream zipInputStream = null;
        DigestOutputStream digestOutputStream = null;
        Closeable inputStream = null;
        OutputStream output = null;
        FileInputStream fin = null;
        try {
            File file = new File(zipFile);
            fin = new FileInputStream(file);
            inputStream = fin;
            zipInputStream = new ZipInputStream(new BufferedInputStream(fin));
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {

                String fileName = entry.getName();
                File entryFile = new File(outputDir, fileName);
                if (!entryFile.getCanonicalPath().startsWith(outputDir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    if (!entryFile.exists()) {
                        // mkdirs creates nested directories, so directory entries do not have to
                        // arrive in order. If creation still fails, extraction stops and returns
                        // false.
                        entryFile.mkdirs();
                    }
                    zipInputStream.closeEntry();
                    if (!entryFile.exists()) {
                        return false;
                    }
                } else {
                    // Creating the parents here lets file entries be extracted even when the
                    // archive has no entries for their directories.
                    File parentFile = entryFile.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    if (entryFile.exists()) {
                        entryFile.delete();
                    }
                    // failures to open or hash a single entry are logged and the next entry is tried
                    try {
                        output = new FileOutputStream(entryFile);
                        digestOutputStream = new DigestOutputStream(output, MessageDigest.getInstance("MD5"));
                        int n;
                        byte buffer[] = new byte[4096];
                        while ((n = zipInputStream.read(buffer)) != -1) {
                            digestOutputStream.write(buffer, 0, n);
                        }
                        digestOutputStream.flush();
                        // Only FileNotFoundException and NoSuchAlgorithmException are handled per
                        // entry. Any other IOException while reading or writing escapes to the
                        // outer catch and makes the whole call return false.
                        zipInputStream.closeEntry();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } finally {
                        IoUtils.closeSilently(digestOutputStream);
                        IoUtils.closeSilently(output);
                    }
                }
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeSilently(inputStream);
            IoUtils.closeSilently(zipInputStream);
            IoUtils.closeSilently(output);
            IoUtils.closeSilently(digestOutputStream);
        }
        return false;
    }

    /**
     * File.length() is 0 for a missing file, so both a missing file and an empty one count as
     * absent.
     */
    public static boolean isFileStrictExist(File file) {
        return file != null && file.length() > 0;
    }

    /**
     * Builds File objects by joining path with each name that NeteaseMusicUtils.listFiles returns.
     * When that call returns null, null is passed through.
     */
    public static File[] listFiles(String path) {
        String[] fileNames = NeteaseMusicUtils.listFiles(path);
        if (fileNames == null) {
            return null;
        }
        File[] result = new File[fileNames.length];
        final int length = result.length;
        for (int i = 0; i < length; i++) {
            String name = fileNames[i];
            result[i] = new File(path + File.separator + name);
        }
        return result;
    }

    /**
     * Tests write access by creating a probe file named after the current time in milliseconds.
     * The finally block deletes the probe on every path.
     */
    public static boolean canDirectoryWrite(String path) {
        File file = new File(path);
        if (!file.isDirectory()) {
            return false;
        }

        File tempFile = new File(path, String.valueOf(System.currentTimeMillis()));
        try {
            tempFile.createNewFile();
            return tempFile.exists();
        } catch (IOException e) {
        } finally {
            tempFile.delete();
        }
        return false;
    }

    /**
     * For content URIs, reads the DATA column of the first row through the application-wide
     * ContentResolver. For file URIs, returns the path. Other schemes, an empty cursor or a query
     * error return null.
     */
    public static String getFilePath(final Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            final String column = MediaStore.Files.FileColumns.DATA;
            final String[] projection = {column};
            try {
                cursor = ApplicationWrapper.getInstance().getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(column);
                    if (cursor.moveToFirst()) {
                        return cursor.getString(columnIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils2.closeQuietly(cursor);
            }
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static String obtainRawPath(String given) {
        if (!TextUtils.isEmpty(given) && given.startsWith("file:/")) {
            int index = given.indexOf("file:/");
            return given.substring(index + "file:/".length());
        }
        return given;
    }

    /**
     * Limits the name to 240 bytes in the default charset. For example, 100 three-byte UTF-8
     * characters make 300 bytes, and trimming 20 characters brings the name to 240.
     */
    public static File getFileNameLengthValidFile(File file) {
        String fileName = file.getName();
        int fileNameByteLength = fileName.getBytes().length;
        int maxLength = 240;
        if (fileNameByteLength <= maxLength) { // 未超长，直接使用
            return file;
        }
        // Characters are removed one at a time from the end and the bytes recounted each pass, so
        // the extension is cut first.
        while (fileNameByteLength > maxLength) {
            fileName = fileName.substring(0, fileName.length() - 1);
            fileNameByteLength = fileName.getBytes().length;
        }
        return new File(file.getParent(), fileName);
    }
    /**
     * Returns "" when the asset cannot be opened or read. The stream is closed in the finally
     * block, since readTextFromInputStream does not close it.
     */
    public static String readTextFromAssets(Context context, String filename) {
        InputStream in = null;
        try {
            in =  context.getAssets().open(filename);
            return readTextFromInputStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            IoUtils.closeSilently(in);
        }
        return "";
    }

    /**
     * Appends "\n" after every line, including the last one, so "a\nb" comes back as "a\nb\n".
     * This differs from readFileViaInpustream, which drops line breaks.
     */
    public static String readTextFromInputStream(InputStream in) throws Exception{
        InputStreamReader inputStreamReader = new InputStreamReader(in);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
        }
        return sb.toString();
    }

    public static byte[] readBitmapByteArr(String tabImage) {
        Bitmap bitmap = null;
        if (tabImage.startsWith("content://")) {
            InputStream is = null;
            try {
                is = ApplicationWrapper.getInstance().getContentResolver().openInputStream(Uri.parse(tabImage));
                bitmap = BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeSilently(is);
            }
        } else if (!TextUtils.isEmpty(tabImage)) {
            bitmap = BitmapFactory.decodeFile(tabImage);
        }
        if(bitmap == null) return null;
        // The image is forced to 100×100 whatever its aspect ratio. Both bitmaps are recycled once
        // the bytes are written.
        Bitmap compressImage = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        bitmap.recycle();
        compressImage.recycle();
        return baos.toByteArray();
    }
}
