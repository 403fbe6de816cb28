// Stand-in for the media live SDK's MediaLivePushEvent (com.netease.cloudmusic.media.live): the object that the native
// push client reports its events through. The client created with it (MediaLiveClient.create) posts each event here,
// and it goes to the one listener that is set.
package com.netease.cloudmusic.media.live;

public class MediaLivePushEvent {

    public interface OnNotifyEventListener {
        void onEventNotify(int aMsgId, int aArg1, int aArg2, Object aObj);
    }

    private static OnNotifyEventListener listener;

    public static void setOnNotifyEventListener(OnNotifyEventListener l) {
        listener = l;
    }

    /** Hands one event of the push client to the listener, if one is set. */
    public static void postEvent(int msgId, int arg1, int arg2, Object obj) {
        OnNotifyEventListener l = listener;
        if (l != null) {
            l.onEventNotify(msgId, arg1, arg2, obj);
        }
    }
}
