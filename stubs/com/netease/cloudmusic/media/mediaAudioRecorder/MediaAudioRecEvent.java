// Stand-in for the media SDK's MediaAudioRecEvent (com.netease.cloudmusic.media.mediaAudioRecorder): the object the
// audio recorder reports its events through (MessageEvent: event id, two arguments, an object). Each event goes to
// the one listener set on it.
package com.netease.cloudmusic.media.mediaAudioRecorder;

public class MediaAudioRecEvent {

    public interface OnMessageEventListener {
        void onMessageEvent(int what, int arg1, int arg2, Object obj);
    }

    private OnMessageEventListener listener;

    public void setOnMessageEventListener(OnMessageEventListener l) {
        listener = l;
    }

    public void MessageEvent(int what, int arg1, int arg2, Object obj) {
        OnMessageEventListener l = listener;
        if (l != null) {
            l.onMessageEvent(what, arg1, arg2, obj);
        }
    }
}
