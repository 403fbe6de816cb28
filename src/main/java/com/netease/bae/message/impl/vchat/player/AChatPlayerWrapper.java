/*
 * Exposes an AChatPlayer through the string-keyed ParamMap interface: set forwards MUTE_AUDIO and
 * SPEAKER to the player and ignores other keys, while get answers null for every key.
 */
package com.netease.bae.message.impl.vchat.player;

import com.netease.cloudmusic.INoProguard;

import unnamed.ParamMap;

public class AChatPlayerWrapper implements ParamMap, INoProguard {

    private final AChatPlayer aChatPlayer;

    public AChatPlayerWrapper(AChatPlayer aChatPlayer) {
        this.aChatPlayer = aChatPlayer;
    }

    @Override
    public void set(String key, Object value) {
        // A null key or a value that is not a Boolean throws here and is only printed, so callers
        // never see the failure.
        try {
            switch (key) {
                case "MUTE_AUDIO":
                    aChatPlayer.muteAudio((Boolean) value);
                    break;
                case "SPEAKER":
                    aChatPlayer.setEnableSpeakerphone((Boolean) value);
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
