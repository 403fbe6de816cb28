package unnamed;

/**
 * Holds drawable resource ids, one int constant per name. Every number has type byte 0x08; a name
 * has the same number here as in every other drawable id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class LiveDrawables {

    private LiveDrawables() {
    }

    public static final int common_female_16 = 0x7f08019f;
    public static final int common_male_16 = 0x7f0801b4;
    public static final int family_setting_game_enter = 0x7f0801d9;
    public static final int ic_common_verify = 0x7f080229;
    public static final int icon_leave = 0x7f08031d;
    public static final int icon_mic_silence_female = 0x7f08034b;
    public static final int icon_mic_silence_male = 0x7f08034c;
    public static final int icon_minimize = 0x7f080351;
    public static final int icon_setting = 0x7f0803c2;
    public static final int icon_turn_game_join = 0x7f0803ec;
    public static final int icon_turn_game_silk = 0x7f0803ee;
    public static final int image_mic_empty = 0x7f080432;
}
