// Stand-in for the media SDK's FileUtils (com.netease.cloudmusic.media.record.utils): the folder under the app's
// files directory where the SDK keeps one named kind of media resource, made when missing.
package com.netease.cloudmusic.media.record.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    public static String getFilePath(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
