package unnamed;

/**
 * Holds drawable resource ids, one int constant per name. Every number has type byte 0x08; a name
 * has the same number here as in every other drawable id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class ProfileDrawableRes {

    private ProfileDrawableRes() {
    }

    public static final int biz_similar_user_audio_play = 0x7f08013d;
    public static final int biz_similar_user_audio_stop = 0x7f08013e;
    public static final int biz_similar_user_bg_play_audio = 0x7f08013f;
    public static final int biz_similar_user_disable_small = 0x7f080140;
    public static final int biz_user_audio_disable = 0x7f08015a;
    public static final int biz_user_audio_play = 0x7f08015b;
    public static final int biz_user_audio_stop = 0x7f08015c;
    public static final int biz_user_bg_play_audio = 0x7f080163;
    public static final int biz_user_disable_small = 0x7f080164;
    public static final int biz_user_large_play = 0x7f080167;
    public static final int biz_user_voice_sign_bg_play = 0x7f08016d;
    public static final int biz_user_voice_sign_progress_large_disable = 0x7f08016f;
    public static final int biz_user_voice_sign_progress_large_enable = 0x7f080170;
}
