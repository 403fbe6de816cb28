package unnamed;

/**
 * Holds drawable resource ids, one int constant per name. Every number has type byte 0x08; a name
 * has the same number here as in every other drawable id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class MessageDrawableIds {

    private MessageDrawableIds() {
    }

    public static final int icon_audio_mute_56 = 0x7f0802dc;
    public static final int icon_audio_open_56 = 0x7f0802dd;
    public static final int icon_gift_entry = 0x7f080308;
    public static final int icon_hangup_78 = 0x7f08030e;
    public static final int icon_speaker_close_56 = 0x7f0803db;
    public static final int icon_speaker_open_56 = 0x7f0803dc;
    public static final int icon_vchat_message = 0x7f0803fa;
}
