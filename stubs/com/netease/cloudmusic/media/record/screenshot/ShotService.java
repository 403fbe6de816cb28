// Stand-in for the media SDK's screen capture service (com.netease.cloudmusic.media.record.screenshot.ShotService):
// a foreground service that records the screen through MediaProjection and hands frames and game audio to its
// listeners. No screen is recorded here: the service keeps the settings it is given and delivers no frames.
package com.netease.cloudmusic.media.record.screenshot;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.netease.cloudmusic.media.record.widget.MediaCameraView;

public class ShotService extends Service {

    public interface ScreenDataListener {
        void onScreenFrame(byte[] data, int width, int height, int stride, int format, int rotation);
    }

    public interface AudioDataListener {
        void onAudioFrame(byte[] data, int length);
    }

    private static int notificationId;
    private static Notification notification;
    private static boolean audio;
    private static int audioUid;
    private static ScreenDataListener screenDataListener;
    private static AudioDataListener audioDataListener;
    private static MediaCameraView.OnVideoFrameHWCapturedListener hwListener;
    private static int width;
    private static int height;
    private static int bitrate;
    private static boolean codecHW;
    private static int sampleRate;
    private static int channels;
    private static int resultCode;
    private static Intent resultData;

    public static void setNotification(int id, Notification n) {
        notificationId = id;
        notification = n;
    }

    public static void setAudio(boolean enable) {
        audio = enable;
    }

    public static void setAudioUid(int uid) {
        audioUid = uid;
    }

    public static void setScreenDataListener(ScreenDataListener l) {
        screenDataListener = l;
    }

    public static void setAudioDataListener(AudioDataListener l) {
        audioDataListener = l;
    }

    public static void setOnVideoFrameHWListener(MediaCameraView.OnVideoFrameHWCapturedListener l) {
        hwListener = l;
    }

    public static void setConfig(int videoWidth, int videoHeight, int videoBitrate, boolean hw) {
        width = videoWidth;
        height = videoHeight;
        bitrate = videoBitrate;
        codecHW = hw;
    }

    public static void setAudioConfig(int rate, int channelCount) {
        sampleRate = rate;
        channels = channelCount;
    }

    /** The MediaProjection grant (result code and data) that the recording would run on. */
    public static void setResultData(int code, Intent data) {
        resultCode = code;
        resultData = data;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (notification != null) {
            startForeground(notificationId, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
