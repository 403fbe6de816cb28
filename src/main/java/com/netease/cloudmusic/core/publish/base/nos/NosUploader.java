/*
 * Copies a content or file Uri into the app cache directory, optionally re-encoding images as
 * size-limited, EXIF-rotated JPEGs, and hands local files to an upload service using preset bucket
 * and domain configs. Image copying goes from copyImageToAppDir to copyToNewImageFile to
 * copyUriToAppDir, and each step falls back to a plainer copy or returns null. Each failure is
 * reported as a PublishEngineKey event whose tag value marks where it happened. Uploads go from
 * uploadWithConfig to uploadFile, whose converter builds the UploadObject through createUploadTask
 * and resolves the object's address through getFileUrl. The online check from isOnlineDomain is
 * re-read on every call and picks the domain and bucket.
 */
package com.netease.cloudmusic.core.publish.base.nos;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Pair;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.publish.base.BaseViewModel;
import com.netease.cloudmusic.core.upload.RequestConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import unnamed.CancelSignal;
import unnamed.CacheDirectory;
import unnamed.FileUploader;
import unnamed.FilePathResolver;
import unnamed.JsonConverter;
import unnamed.ProgressCallback2;
import unnamed.PublishEngineKey;
import unnamed.ServiceFacade;
import unnamed.UploadObject;

/**
 * Static helpers only, with no instance state; the online or offline choice is read fresh on every
 * call rather than cached.
 */
public class NosUploader {

    /**
     * Fields are final except encrypt, which is public and mutable, so changing it on a shared
     * preset such as IMAGE changes it for every later upload that uses that preset.
     */
    public static class UploadConfig {
        final String type;
        final String bucket;
        /**
         * Set to the empty string by the constructors that do not take it, and returned by
         * getBucket when the online check is false.
         */
        final String fallbackBucket;
        final String onlineDomain;
        final String offlineDomain;

        /**
         * Left null by the two constructors without an encrypt argument; passed unchanged through
         * uploadFile into createUploadTask.
         */
        public Boolean encrypt;

        public UploadConfig(String type, String bucket, String onlineDomain, String offlineDomain) {
            this.type = type;
            this.bucket = bucket;
            this.fallbackBucket = "";
            this.onlineDomain = onlineDomain;
            this.offlineDomain = offlineDomain;
        }

        public UploadConfig(String type, String bucket, String fallbackBucket, String onlineDomain, String offlineDomain) {
            this.type = type;
            this.bucket = bucket;
            this.fallbackBucket = fallbackBucket;
            this.onlineDomain = onlineDomain;
            this.offlineDomain = offlineDomain;
        }

        public UploadConfig(String type, String bucket, String onlineDomain, String offlineDomain, Boolean encrypt) {
            this.type = type;
            this.bucket = bucket;
            this.fallbackBucket = "";
            this.onlineDomain = onlineDomain;
            this.offlineDomain = offlineDomain;
            this.encrypt = encrypt;
        }

        public UploadConfig(String type, String bucket, String fallbackBucket, String onlineDomain, String offlineDomain, Boolean encrypt) {
            this.type = type;
            this.bucket = bucket;
            this.fallbackBucket = fallbackBucket;
            this.onlineDomain = onlineDomain;
            this.offlineDomain = offlineDomain;
            this.encrypt = encrypt;
        }

        /**
         * Evaluates the online check on each call, so two calls on the same config can return
         * different domains if that check changes.
         */
        public String getDomain() {
            return NosUploader.isOnlineDomain() ? onlineDomain : offlineDomain;
        }

        /**
         * All presets below use constructors without a fallback bucket, so offline this returns
         * "".
         */
        public String getBucket() {
            return NosUploader.isOnlineDomain() ? bucket : fallbackBucket;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * TEXT and PACKAGE differ only in type; IMAGE and ENCRYPTED_IMAGE share the type "image", use
     * different buckets and domains, and both set encrypt to true; the other presets leave encrypt
     * null.
     */
    public static final UploadConfig TEXT = new UploadConfig("text", "jdmosi-common", "ed9e831b", "b1a0dcb0");
    public static final UploadConfig PACKAGE = new UploadConfig("package", "jdmosi-common", "ed9e831b", "b1a0dcb0");
    public static final UploadConfig AUDIO = new UploadConfig("audio", "jdmosi-opus", "16bf6250", "e85546ae");
    public static final UploadConfig VIDEO = new UploadConfig("video", "jdmosi-opus", "d5ba2cda", "a7fa7a3e");
    public static final UploadConfig IMAGE = new UploadConfig("image", "yyimgs", "fb8d1cbf", "264bb07b", true);
    public static final UploadConfig ENCRYPTED_IMAGE = new UploadConfig("image", "jd-userencrypt", "313c3581", "496a7549", true);
    public static final UploadConfig DMUSIC_TEXT = new UploadConfig("text", "dmusic", "eaa6589e", "75f43cf6");

    /**
     * compress must be non-null because it is unboxed here; false means a byte-for-byte copy, true
     * means decode and re-encode as JPEG quality 100 into a uniquely named temp file, falling back
     * to a plain copy when decoding or encoding fails.
     */
    public static File copyImageToAppDir(Uri uri, Boolean compress, String taskId, String bizType) {
        File file = null;
        if (!compress) return copyToNewImageFile(uri, taskId, bizType);
        File newFile = null;
        FileOutputStream fileOutputStream = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // A FileNotFoundException from opening the Uri is caught below and returns null
            // without any fallback copy.
            parcelFileDescriptor = openUriDescriptor(uri);
            String uuid = UUID.randomUUID().toString();
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // Uses the same "Image" cache subdirectory that copyToNewImageFile copies into, so
            // both paths leave their files together.
            String dir = CacheDirectory.INSTANCE.getPath("Image");
            File imageDir = new File(dir);
            imageDir.mkdirs();
            String imageName = "Upload_temp" + uuid;
            // Bounds-only decoding reads size and MIME type without allocating pixels; outWidth
            // and outHeight stay -1 when the data cannot be decoded.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, bitmapOptions);
            // Re-encoding a GIF to JPEG would keep a single frame, so GIFs and undecodable data go
            // through the plain copy instead.
            if (bitmapOptions.outWidth != -1 && bitmapOptions.outHeight != -1 && bitmapOptions.outMimeType != null && !bitmapOptions.outMimeType.equals("image/gif")) {
                newFile = File.createTempFile(imageName, ".jpg", imageDir);
                fileOutputStream = new FileOutputStream(newFile);
            } else {//gif或无法解析尺寸的图片直接拷贝
                try {
                    // The descriptor is closed before the plain copy reopens the Uri; the finally
                    // block closes it again on the way out.
                    parcelFileDescriptor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return copyToNewImageFile(uri, taskId, bizType);
            }
            bitmapOptions.inSampleSize = 1;
            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            // keep the decoded RGB_565 bitmap under 10 MB
            while (bitmapOptions.outWidth / bitmapOptions.inSampleSize * bitmapOptions.outHeight / bitmapOptions.inSampleSize * 2 > 10240 * 1024) {
                bitmapOptions.inSampleSize *= 2;
            }
            // Loops only to retry after OutOfMemoryError; each retry doubles inSampleSize, and any
            // completed attempt reaches the break below, whatever file it produced.
            do {
                bitmapOptions.inJustDecodeBounds = false;
                Bitmap originBitmap = null;
                try {
                    originBitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, bitmapOptions);

                    ExifInterface exif;
                    // On API 24 and later EXIF is read from the open descriptor; below that it
                    // needs a path, which may be the Uri string itself when the resolver finds
                    // none, and an IOException there falls through to the generic handler and a
                    // plain copy.
                    if (Build.VERSION.SDK_INT >= 24) {
                        exif = new ExifInterface(parcelFileDescriptor.getFileDescriptor());
                    } else {
                        String path = getFilePathFromUri(ApplicationWrapper.getInstance(), uri);
                        exif = new ExifInterface(path);
                    }
                    int type = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    int degree = 0;
                    // Only the three pure rotations are handled; flip and transpose orientations
                    // leave degree at 0, so the bitmap is written unrotated.
                    if (type == ExifInterface.ORIENTATION_ROTATE_90) {
                        degree = 90;
                    } else if (type == ExifInterface.ORIENTATION_ROTATE_180) {
                        degree = 180;
                    } else if (type == ExifInterface.ORIENTATION_ROTATE_270) {
                        degree = 270;
                    }
                    if (degree != 0 && originBitmap != null) {
                        Matrix m = new Matrix();
                        m.postRotate(degree);
                        // The rotated copy replaces the original, and the original is recycled at
                        // once so both large bitmaps are not held while compressing.
                        Bitmap rotateBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), m, true);
                        if (rotateBitmap != null) {
                            originBitmap.recycle();
                            originBitmap = rotateBitmap;
                        }
                    }
                } catch (OutOfMemoryError e) {
                    // retry with a smaller sample
                    bitmapOptions.inSampleSize *= 2;
                    continue;
                }
                if (originBitmap != null) {
                    // Writes into the temp file stream opened above; the stream is only flushed
                    // and closed in the finally block, so the returned file is complete only once
                    // this method returns.
                    boolean compressed = originBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    originBitmap.recycle();
                    if (compressed) {
                        file = newFile;
                    } else {
                        file = copyToNewImageFile(uri, taskId, bizType);
                    }
                } else {
                    file = copyToNewImageFile(uri, taskId, bizType);
                }
                break;
            } while (true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            new PublishEngineKey("copyFileToAppDir")
                    .putParam("bizType", bizType)
                    .putParam("taskId", taskId)
                    .putParam("tag", "1")
                    .putParam("exceptionType", "FileNotFoundException")
                    .putParam("exception", e.toString())
                    .putParam("isOnlineDomain", isOnlineDomain())
                    .putParam("msg", "文件copy 异常~ ")
                    .send();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            new PublishEngineKey("copyFileToAppDir")
                    .putParam("bizType", bizType)
                    .putParam("taskId", taskId)
                    .putParam("tag", "2")
                    .putParam("exceptionType", e.getClass().getSimpleName())
                    .putParam("exception", e.toString())
                    .putParam("isOnlineDomain", isOnlineDomain())
                    .putParam("msg", "文件copy 异常~ ")
                    .send();
            return copyToNewImageFile(uri, taskId, bizType);
        } finally {
            try {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Any exception escaping copyUriToAppDir is reported with tag "7" and turned into null, so
     * callers only ever see a File or null.
     */
    private static File copyToNewImageFile(Uri uri, String taskId, String bizType) {
        try {
            return copyUriToAppDir(uri, "Image", taskId, bizType);
        } catch (Exception e) {
            new PublishEngineKey("copyFileToAppDir")
                    .putParam("bizType", bizType)
                    .putParam("taskId", taskId)
                    .putParam("tag", "7")
                    .putParam("exceptionType", e.getClass().getSimpleName())
                    .putParam("exception", e.toString())
                    .putParam("isOnlineDomain", isOnlineDomain())
                    .putParam("msg", "新文件创建 异常~ ")
                    .send();
            return null;
        }
    }

    /**
     * For content Uris, copies the bytes into a new temp file under the given cache subdirectory;
     * for other schemes, no copy is made and the File points at the resolved original path, or
     * null is returned. Tags "3" to "6" mark the failure site.
     */
    public static File copyUriToAppDir(Uri uri, String filePath, String taskId, String bizType) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {

            File outFile;
            boolean dirCreated = false;
            boolean outFileCreated = false;
            // Records the last step reached so a failure report shows where it stopped; it is
            // reset to 0 before each later phase.
            int stepIndex = 0;
            try {
                // Timestamps only resolve to seconds, but createTempFile adds random characters to
                // the name, so calls in the same second still get distinct files; the null suffix
                // makes it ".tmp".
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                Date date = new Date();
                String timestamp = timeStampFormat.format(date);
                stepIndex = 1;
                File dir = new File(CacheDirectory.INSTANCE.getPath(filePath));
                stepIndex = 2;
                dir.mkdirs();
                stepIndex = 3;
                // Checked with exists rather than the mkdirs result, because mkdirs returns false
                // when the directory already exists.
                dirCreated = dir.exists();
                stepIndex = 4;
                String imageName = "Upload_temp" + timestamp;
                stepIndex = 5;
                outFile = File.createTempFile(imageName, null, dir);
                stepIndex = 6;
                outFileCreated = outFile.exists();
            } catch (Exception e) {
                new PublishEngineKey("copyFileToAppDir")
                        .putParam("bizType", bizType)
                        .putParam("taskId", taskId)
                        .putParam("tag", "3")
                        .putParam("stepIndex", stepIndex)
                        .putParam("exceptionType", e.getClass().getSimpleName())
                        .putParam("dirCreated", dirCreated)
                        .putParam("outFileCreated", Boolean.FALSE)
                        .putParam("exception", e.toString())
                        .putParam("isOnlineDomain", isOnlineDomain())
                        .putParam("msg", "新文件创建 异常~ ")
                        .send();
                e.printStackTrace();
                return null;
            }

            ContentResolver contentResolver = ApplicationWrapper.getInstance().getContentResolver();
            FileOutputStream outputStream = null;
            ParcelFileDescriptor parcelFileDescriptor = null;
            FileInputStream inputStream = null;
            boolean success = false;
            stepIndex = 0;
            try {
                outputStream = new FileOutputStream(outFile);
                stepIndex = 1;
                // Opened in read-only mode; an exception here or while reading is reported with
                // tag "4" and leaves success false, which triggers the stream fallback.
                parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
                stepIndex = 2;
                inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                int length;
                byte buffer[] = new byte[1024];
                stepIndex = 3;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                // Set only after the loop hits end of stream, so a partial copy counts as failure.
                success = true;
            } catch (Exception e) {
                new PublishEngineKey("copyFileToAppDir")
                        .putParam("bizType", bizType)
                        .putParam("taskId", taskId)
                        .putParam("tag", "4")
                        .putParam("stepIndex", stepIndex)
                        .putParam("exceptionType", e.getClass().getSimpleName())
                        .putParam("dirCreated", dirCreated)
                        .putParam("outFileCreated", outFileCreated)
                        .putParam("exception", e.toString())
                        .putParam("isOnlineDomain", isOnlineDomain())
                        .putParam("msg", "文件copy 异常~ ")
                        .send();
                e.printStackTrace();
            } finally {
                try {
                    // Each stream is closed independently of whether the copy succeeded, so the
                    // fallback below starts with no handles open on outFile.
                    if (parcelFileDescriptor != null) {
                        parcelFileDescriptor.close();
                    }
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // fall back to a plain input stream when the file descriptor copy failed
            if (!success) {
                InputStream inputStream2 = null;
                FileOutputStream outputStream2 = null;
                try {
                    stepIndex = 0;
                    // A new FileOutputStream truncates outFile, discarding any partial bytes left
                    // by the failed descriptor copy.
                    outputStream2 = new FileOutputStream(outFile);
                    stepIndex = 1;
                    inputStream2 = contentResolver.openInputStream(uri);
                    int length;
                    byte buffer[] = new byte[1024];
                    stepIndex = 2;
                    while ((length = inputStream2.read(buffer)) != -1) {
                        outputStream2.write(buffer, 0, length);
                    }
                    // Returning from inside try still runs the finally block, so the streams are
                    // flushed and closed before the caller gets the file.
                    return outFile;
                } catch (Exception e) {
                    new PublishEngineKey("copyFileToAppDir")
                            .putParam("bizType", bizType)
                            .putParam("taskId", taskId)
                            .putParam("tag", "5")
                            .putParam("stepIndex", stepIndex)
                            .putParam("exceptionType", e.getClass().getSimpleName())
                            .putParam("dirCreated", dirCreated)
                            .putParam("outFileCreated", outFileCreated)
                            .putParam("exception", e.toString())
                            .putParam("isOnlineDomain", isOnlineDomain())
                            .putParam("msg", "文件copy 异常~ ")
                            .send();
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream2 != null) {
                            inputStream2.close();
                        }
                        if (outputStream2 != null) {
                            outputStream2.flush();
                            outputStream2.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Reached only when the fallback copy threw (tag "5"); the temp file is left on
                // disk and null is returned.
                return null;
            }
            return outFile;
        }

        // A non-content Uri (for example a file Uri) is not copied: the caller receives the
        // original file, or null with tag "6" when the resolver finds no path.
        String path = FilePathResolver.resolve(ApplicationWrapper.getInstance(), uri);
        if (path != null) {
            return new File(path);
        }
        new PublishEngineKey("copyFileToAppDir")
                .putParam("bizType", bizType)
                .putParam("taskId", taskId)
                .putParam("tag", "6")
                .putParam("exception", "path is null")
                .putParam("isOnlineDomain", isOnlineDomain())
                .putParam("msg", "文件copy 异常~ ")
                .send();
        return null;
    }

    /**
     * The accessToken argument carries the string the uploader passes to fromJson; fileType,
     * bucket, domain, encrypt and the file size go to the token call, while bizType is set
     * afterwards as the object's file type.
     */
    private static UploadObject createUploadTask(File file, String fileType, String bizType, String domain, String bucket, String accessToken, Boolean encrypt) {
        UploadObject fileTask = MemeUploadApi.allocWhaleUploadToken(file.getName(), fileType, bucket, domain, encrypt, accessToken, file.length());
        fileTask.setFileType(bizType);
        return fileTask;
    }

    /**
     * Non-content Uris are opened by path; since getFilePathFromUri may return the Uri string
     * itself, ParcelFileDescriptor.open can then throw FileNotFoundException, which
     * copyImageToAppDir reports with tag "1".
     */
    private static ParcelFileDescriptor openUriDescriptor(Uri uri) throws IOException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return ApplicationWrapper.getInstance().getContentResolver().openFileDescriptor(uri, "r");
        }
        String path = getFilePathFromUri(ApplicationWrapper.getInstance(), uri);
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Never returns null: when the resolver gives no path, the Uri's string form is returned,
     * which may not be a usable file path.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String path = FilePathResolver.resolve(context, uri);
        if (path == null) {
            path = uri.toString();
        }
        return path;
    }

    /**
     * Retries once with a size of 0 when the first lookup returns null for a positive size; with
     * localSize 0, as uploadFile passes, only one lookup is made.
     */
    private static String getFileUrl(String bucket, String objectKey, long localSize) {
        String nosAddress = MemeUploadApi.refreshNosToken(bucket, objectKey, localSize);
        if (null == nosAddress && localSize > 0) {
            nosAddress = MemeUploadApi.refreshNosToken(bucket, objectKey, 0);
        }
        return nosAddress;
    }

    @SuppressLint("TryCatchExceptionError")
    public static Pair<Integer, UploadObject> uploadFile(File file, String fileType, String bizType, String domain, String bucket, String accessToken,
                                                         Boolean encrypt, boolean enableCache, ProgressCallback2 callback,
                                                         CancelSignal cancelSignal) {
        // The uploader receives the file, a converter and a request config carrying accessToken as
        // its URL plus the cache flag, progress callback and cancel signal; fromJson builds the
        // upload object from a string and toJson maps the finished object to its address.
        return ServiceFacade.getService(FileUploader.class).upload(file, new JsonConverter() {
            @Override
            public UploadObject fromJson(String url) {
                return createUploadTask(file, fileType, bizType, domain, bucket, url, encrypt);
            }

            @Override
            public String toJson(UploadObject object) {
                return getFileUrl(object.getBucket(), object.getObjectKey(), 0);
            }
        }, RequestConfig.builder().setUrl(accessToken).setEnableCache(enableCache).setEventListener(callback).setCancelSignal(cancelSignal).build());
    }

    /**
     * Re-evaluates the checker supplied through BaseViewModel on every call, so domain and bucket
     * selection follow its current value.
     */
    public static boolean isOnlineDomain() {
        return BaseViewModel.Companion.getOnlineDomainChecker().invoke();
    }

    /**
     * Uploads with a null accessToken and caching disabled; the domain comes from getDomain and
     * follows the online check, while the bucket is read from the bucket field directly, not
     * through getBucket.
     */
    public static Pair<Integer, UploadObject> uploadWithConfig(File file, String bizType, UploadConfig config, ProgressCallback2 callback, CancelSignal cancelSignal) {
        return uploadFile(file, config.type, bizType, config.getDomain(), config.bucket, null, config.encrypt, false, callback, cancelSignal);
    }
}
