package unnamed;

/**
 * Holds drawable resource ids, one int constant per name. Every number has type byte 0x08; a name
 * has the same number here as in every other drawable id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class Drawables {

    private Drawables() {
    }

    public static final int common_female_12 = 0x7f08019e;
    public static final int common_male_12 = 0x7f0801b3;
    public static final int common_realman_verify_16 = 0x7f0801b5;
    public static final int feed_like_white_24 = 0x7f0801e9;
    public static final int feed_liked = 0x7f0801ea;
    public static final int feed_offical_operator = 0x7f0801ed;
    public static final int ic_common_verify = 0x7f080229;
    public static final int ic_feeds_more = 0x7f080255;
    public static final int icon_comment = 0x7f0802f3;
    public static final int icon_input_audio_32 = 0x7f080315;
    public static final int icon_input_emoji_32 = 0x7f080316;
    public static final int icon_input_gift_32 = 0x7f080317;
    public static final int icon_input_image_32 = 0x7f080318;
    public static final int icon_input_video_32 = 0x7f080319;
    public static final int icon_like_20 = 0x7f080321;
    public static final int icon_liked_20 = 0x7f080322;
    public static final int icon_mask_match_arrow = 0x7f08033d;
    public static final int icon_message_keyboard_32 = 0x7f080347;
    public static final int icon_mic_to_offline = 0x7f08034e;
    public static final int icon_party_chat = 0x7f08036c;
    public static final int icon_room_mic_apply = 0x7f0803b2;
    public static final int icon_room_voice_off = 0x7f0803b9;
    public static final int icon_room_voice_on = 0x7f0803ba;
    public static final int icon_share_heatup = 0x7f0803c7;
    public static final int icon_sticker = 0x7f0803dd;
    public static final int icon_to_mic = 0x7f0803e6;
    public static final int icon_vchat_push_male_break_video = 0x7f0803fe;
    public static final int icon_video_call = 0x7f08040b;
    public static final int icon_voice_call = 0x7f080421;
    public static final int marco_polo_location = 0x7f080474;
}
