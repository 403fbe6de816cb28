/*
 * Downloads animation archives and unpacks them into a directory holding data.json and an images
 * folder, then evicts the unpacked images from the Fresco cache. updateAnimationResource runs the
 * steps in order: delete the old archive, ensure the directory exists, download with downloadFile
 * and, only on success, call updateLottieResource. downloadFile streams the response into a
 * temporary file beside the target, can transform each chunk, syncs the file to disk and then
 * renames it onto the target.
 */
package com.netease.cloudmusic.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.RequestFactory;
import unnamed.HttpResponse;

public class LottieUtils {
    public static final String LOTTIE_NAME = "data.json";

    public static boolean downloadFile(String url, File file) {
        return downloadFile(url, file, false);
    }

    /**
     * The old archive is deleted before downloading; the new one is unpacked into dir only if the
     * download succeeds.
     */
    public static void updateAnimationResource(String url, String dir, String absolute) {
        // Because the archive is deleted first, a failed download leaves no archive at absolute.
        File f = new File(absolute);
        f.delete();
        FileUtils.ensureImageDirectory(new File(dir), true);
        if (downloadFile(url, new File(absolute))) {
            updateLottieResource(dir, absolute);
        }
    }

    public static void updateLottieResource(String dir, String absolute) {
        // The old images folder and data.json are removed before unzipping, so no file from a
        // previous archive is left next to the new ones.
        String imagePath = dir + File.separator + "images";
        FileUtils.deleteDir(new File(imagePath));
        String lottiePath = dir + File.separator + LOTTIE_NAME;
        File lottie = new File(lottiePath);
        lottie.delete();
        FileUtils.unZipFile(new File(dir), absolute);

        //清理磁盘上图片的缓存
        File file = new File(imagePath);
        if (file.exists() && file.isDirectory()) {
            FileUtils.ignoreImage(file);

            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    ImageRequestBuilder builder = NovaImageDrawableLoader.getBitmapImageRequestBuilder("file:///" + imagePath + File.separator + f.getName());
                    if (builder != null) {
                        ImageRequest request = builder.build();
                        if (request != null) {
                            Fresco.getImagePipeline().evictFromCache(request.getSourceUri());
                        }
                    }
                }
            }
        }
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // Counts the bytes allocated for the bitmap's pixels, which can exceed the bytes in use
        // after the bitmap is reconfigured.
        return bitmap.getAllocationByteCount();
    }

    public static boolean downloadFile(String url, File file, boolean encrypt) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        HttpResponse response = null;
        FileOutputStream out = null;
        File tmpFile = null;
        try {
            // The temp file sits in the target's directory, so the final rename stays within one
            // filesystem.
            tmpFile = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
            out = new FileOutputStream(tmpFile);
            FileDescriptor fd = out.getFD();
            response = RequestFactory.createTaskWithDefaultTimeout(url).downloadSync();
            InputStream input = (InputStream) response.convert();
            byte[] buf = new byte[8192];
            int len = 0;
            while ((len = input.read(buf)) != -1) {
                // With encrypt, each chunk goes through encodeMusicCache and only the first len
                // bytes of the result are written.
                out.write(encrypt ? NeteaseMusicUtils.encodeMusicCache(buf, len) : buf, 0, len);
            }
            out.flush();
            // sync forces the bytes to storage before the rename makes the file visible under its
            // real name.
            fd.sync();
            out.close();
            tmpFile.renameTo(file);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (tmpFile != null) {
                tmpFile.delete();
            }
            return false;
        } finally {
            // Closing the stream again after the success path's close has no effect on a
            // FileOutputStream.
            try {
                if (out != null) {
                    out.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
