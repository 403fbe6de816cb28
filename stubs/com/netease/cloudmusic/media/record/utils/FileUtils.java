// Stand-in for the media SDK's FileUtils (com.netease.cloudmusic.media.record.utils): the folder under the app's
// files directory where the SDK keeps one named kind of media resource, made when missing.
package com.netease.cloudmusic.media.record.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static String getFilePath(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Copies the app's asset folder of that name (the SDK's filter and effect resources) into the folder
     * getFilePath gives; files already there are kept. An app without such assets copies nothing.
     */
    public static void copyAllFiles(Context context, String name) {
        String[] files;
        try {
            files = context.getAssets().list(name);
        } catch (IOException e) {
            return;
        }
        if (files == null || files.length == 0) {
            return;
        }
        File dir = new File(getFilePath(context, name));
        for (String file : files) {
            File target = new File(dir, file);
            if (target.exists()) {
                continue;
            }
            try (InputStream in = context.getAssets().open(name + "/" + file);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                target.delete();
            }
        }
    }
}
