// Stand-in for the RTC SDK's NERtcParameters (com.netease.lava.nertc.sdk): settings for the engine, given to
// NERtc.setParameters.
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.impl.RtcParameters;

/**
 * Holds engine settings as name-value pairs: set stores a value under a typed Key's name in one
 * RtcParameters object, and the typed getters read it back by that name. getRawParameters hands
 * out that same object, so a change made through either one is seen by the other.
 */
public class NERtcParameters {
    /** A setting's name; T is the type of its value. */
    public static final class Key<T> {
        private final String name;

        private Key(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** A key for a setting that has no constant here. */
        public static <T> Key<T> createSpecializedKey(String name) {
            return new Key<>(name);
        }
    }

    public static final Key<Boolean> KEY_AUTO_SUBSCRIBE_AUDIO = new Key<>("key_auto_subscribe_audio");
    public static final Key<Boolean> KEY_AUTO_SUBSCRIBE_VIDEO = new Key<>("key_auto_subscribe_video");
    public static final Key<Boolean> KEY_AUTO_SUBSCRIBE_DATA = new Key<>("key_auto_subscribe_data");
    public static final Key<Boolean> KEY_VIDEO_LOCAL_PREVIEW_MIRROR = new Key<>("key_video_local_preview_mirror");
    public static final Key<Boolean> KEY_SERVER_RECORD_AUDIO = new Key<>("key_server_record_audio");
    public static final Key<Boolean> KEY_SERVER_RECORD_VIDEO = new Key<>("key_server_record_video");
    public static final Key<Boolean> KEY_SERVER_RECORD_SPEAKER = new Key<>("key_server_record_speaker");
    public static final Key<Integer> KEY_SERVER_RECORD_MODE = new Key<>("key_server_record_mode");
    public static final Key<String> KEY_VIDEO_ENCODE_MODE = new Key<>("key_video_encode_mode");
    public static final Key<String> KEY_VIDEO_DECODE_MODE = new Key<>("key_video_decode_mode");
    public static final Key<Integer> KEY_VIDEO_CAMERA_TYPE = new Key<>("key_video_camera_type");
    public static final Key<Integer> KEY_VIDEO_SEND_MODE = new Key<>("key_video_send_mode");
    public static final Key<Boolean> KEY_PUBLISH_SELF_STREAM = new Key<>("key_publish_self_stream");
    public static final Key<Boolean> KEY_AUDIO_BLUETOOTH_SCO = new Key<>("key_audio_bluetooth_sco");
    public static final Key<Boolean> KEY_DISABLE_VIDEO_DECODER = new Key<>("key_disable_video_decoder");
    public static final Key<Boolean> KEY_ENABLE_1V1_MODEL = new Key<>("key_enable_1v1_mode");
    public static final Key<String> KEY_CUSTOM_EXTRA_INFO = new Key<>("key_custom_extra_info");
    public static final Key<Boolean> KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE = new Key<>("key_enable_report_volume_when_mute");
    public static final Key<Boolean> KEY_DISABLE_FIRST_USER_CREATE_CHANNEL = new Key<>("key_disable_first_user_create_channel");
    public static final Key<Boolean> KEY_ENABLE_NEGATIVE_UID = new Key<>("key_enable_negative_uid");
    public static final Key<Boolean> KEY_AUDIO_AI_NS_ENABLE = new Key<>("key_audio_ai_ns_enable");

    private final RtcParameters raw = new RtcParameters();

    public <T> void set(Key<T> key, T value) {
        raw.setObject(key.name, value);
    }

    public boolean getBoolean(Key<Boolean> key) {
        return raw.getBoolean(key.name);
    }

    public int getInteger(Key<Integer> key) {
        return raw.getInteger(key.name);
    }

    public String getString(Key<String> key) {
        return raw.getString(key.name);
    }

    public RtcParameters getRawParameters() {
        return raw;
    }
}
