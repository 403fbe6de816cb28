/*
 * Exposes a PartyRtcPlayer through the string-keyed ParamMap interface: get and set switch on the
 * key, and each known key maps to one player method, with the value cast to that method's
 * parameter type. Keys must match exactly, including case. With an unknown key, get returns null
 * and set does nothing. Any Throwable, whether from a cast, a null key or the player itself, is
 * caught and printed, so callers see no failure.
 */
package com.netease.cloudmusic.live.demo.player;

import com.netease.cloudmusic.INoProguard;

import io.agora.rtc.IAudioFrameObserver;

import unnamed.ParamMap;
import unnamed.LiveSession;
import unnamed.PlaybackFrameParams;
import unnamed.FrameChecker;
import unnamed.UserSeiMeta;
import unnamed.MessageAlertFlags;
import unnamed.TranscodingChange;

public class PartyRtcPlayerWrapper implements ParamMap, INoProguard {
    /**
     * A null player is accepted here; each later call then fails inside its try block and is
     * swallowed.
     */
    private final PartyRtcPlayer partyRtcPlayer;

    public PartyRtcPlayerWrapper(PartyRtcPlayer partyRtcPlayer) {
        this.partyRtcPlayer = partyRtcPlayer;
    }

    @Override
    public Object get(String key) {
        // Switching on a null key throws NullPointerException, which the catch below turns into a
        // null result. An unknown key or a failing createDataStream call gives the same null.
        try {
            switch (key) {
                case "createDataStream":
                    return partyRtcPlayer.createDataStream();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    @Override
    public void set(String key, Object value) {
        try {
            // The cast runs before the player is called, so a value of the wrong type raises
            // ClassCastException before the player is touched. The exception is caught and
            // printed, and the call has no effect.
            switch (key) {
                case "silenceSelf":
                    partyRtcPlayer.silenceSelf((MessageAlertFlags) value);
                    break;
                case "silenceRemote":
                    partyRtcPlayer.silenceRemote((MessageAlertFlags) value);
                    break;
                case "silenceAll":
                    partyRtcPlayer.silenceAll((MessageAlertFlags) value);
                    break;
                case "switchRole":
                    partyRtcPlayer.switchRole((LiveSession) value);
                    break;
                case "SET_VOLUME":
                    partyRtcPlayer.setVolume((Integer) value);
                    break;
                case "adjustPlayBackVolume":
                    partyRtcPlayer.adjustPlayBackVolume((Integer) value);
                    break;
                case "SET_AUDIO_FRAME_OB":
                    partyRtcPlayer.setAudioFrameObserver((IAudioFrameObserver) value);
                    break;
                case "SET_MIC_AUDIO_FRAME_OB":
                    partyRtcPlayer.setMicAudioFrameObserver((FrameChecker) value);
                    break;
                case "SET_HEAD_BACK":
                    partyRtcPlayer.setHeadBack((Boolean) value);
                    break;
                case "SET_MUTE_LOCAL_AUDIO":
                    partyRtcPlayer.setMuteLocalAudio((Boolean) value);
                    break;
                case "optUserTranscoding3":
                    partyRtcPlayer.optUserTranscoding3((TranscodingChange) value);
                    break;
                case "SPEAKER":
                    partyRtcPlayer.setEnableSpeakerphone((Boolean) value);
                    break;
                case "enableLocalAudio":
                    partyRtcPlayer.enableLocalAudio((Boolean) value);
                    break;
                case "PlaybackRecordFrameParameters":
                    partyRtcPlayer.setPlaybackAudioFrameParameters((PlaybackFrameParams) value);
                    break;
                case "setCustomSei":
                    partyRtcPlayer.setCustomSEI((UserSeiMeta) value);
                    break;
                case "subscribeVideo":
                    // subscribeVideo expects a Long. Passing an Integer fails the cast, because
                    // boxed types are not widened.
                    partyRtcPlayer.subscribeStreamVideo((Long) value);
                    break;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
