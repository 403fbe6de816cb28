package com.netease.cloudmusic.core.image;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

import unnamed.MainThread2;

/**
 * Downloads an image into a file for the gallery, has the media scanner pick it up, then shows the
 * result on the main thread (SaveToastTask). fileName is the name that the success text shows.
 */
class ImageSaveTask implements Runnable {
    final ImageImpl imageImpl;
    final String url;
    final File file;
    final Context context;
    final String fileName;

    ImageSaveTask(ImageImpl imageImpl, String url, File file, Context context, String fileName) {
        this.imageImpl = imageImpl;
        this.url = url;
        this.file = file;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        boolean success = imageImpl.downloadImage(url, file);
        if (success) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        MainThread2.post(new SaveToastTask(this, success));
    }
}
