/*
 * Exposes a VChatPlayer through the string-keyed ParamMap interface: set forwards four keys to the
 * video mute, speakerphone, remote video canvas and video subscription calls and ignores others,
 * while get answers null for every key.
 */
package com.netease.bae.message.impl.vchat.player;

import com.netease.cloudmusic.INoProguard;

import unnamed.CanvasInfo;
import unnamed.ParamMap;

public class VChatPlayerWrapper implements ParamMap, INoProguard {

    private final VChatPlayer vChatPlayer;

    public VChatPlayerWrapper(VChatPlayer vChatPlayer) {
        this.vChatPlayer = vChatPlayer;
    }

    @Override
    public void set(String key, Object value) {
        // A null key, or a value of the wrong type (a Boolean for three keys, a CanvasInfo for
        // REMOTE_VIDEO), throws here and is only printed, so callers never see the failure.
        try {
            switch (key) {
                case "MUTE_VIDEO":
                    vChatPlayer.muteVideo((Boolean) value);
                    break;
                case "SPEAKER":
                    vChatPlayer.setEnableSpeakerphone((Boolean) value);
                    break;
                case "REMOTE_VIDEO":
                    vChatPlayer.setupRemoteVideo((CanvasInfo) value);
                    break;
                case "SUBSCRIBE_VIDEO":
                    vChatPlayer.setSubscribeVideo((Boolean) value);
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object get(String key) {
        try {
            switch (key) {

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
