package com.netease.cloudmusic.core.fcm;

import com.netease.cloudmusic.push.PushMeta;

/**
 * An FCM push: the routing fields of PushMeta plus what the notification and the in-app popup
 * show, and the type that picks its handler.
 */
public class FcmPushMeta extends PushMeta {
    public String imageUrl;

    public String title;

    public String content;

    public String type;
}
