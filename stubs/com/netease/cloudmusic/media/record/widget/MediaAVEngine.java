// Stand-in for the media SDK's engine entry (com.netease.cloudmusic.media.record.widget): it would load the face
// detection models for the beauty filters. No face engine exists here, so starting it fails with -1.
package com.netease.cloudmusic.media.record.widget;

import android.content.Context;

public class MediaAVEngine {

    public static int startFaceEngine(Context context) {
        return -1;
    }
}
