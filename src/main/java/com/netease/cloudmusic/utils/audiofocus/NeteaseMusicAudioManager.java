/*
 * Holds the system AudioManager and forwards focus requests to it. The return values are
 * AudioManager's AUDIOFOCUS_REQUEST codes. The listener passed to abandonAudioFocus must be the
 * one used in the request.
 */
package com.netease.cloudmusic.utils.audiofocus;

import android.content.Context;
import android.media.AudioManager;

/**
 * Requests and abandons audio focus through the system AudioManager.
 */
public class NeteaseMusicAudioManager {

    private final AudioManager audioManager;

    public NeteaseMusicAudioManager(Context context) {
        // The application context is used, so an Activity passed in is not retained.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener, int streamType, int durationHint) {
        return audioManager.requestAudioFocus(listener, streamType, durationHint);
    }

    public int abandonAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        return audioManager.abandonAudioFocus(listener);
    }
}
