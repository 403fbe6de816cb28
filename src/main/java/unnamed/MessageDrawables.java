package unnamed;

/**
 * Holds drawable resource ids, one int constant per name. Every number has type byte 0x08; a name
 * has the same number here as in every other drawable id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class MessageDrawables {

    private MessageDrawables() {
    }

    public static final int ic_audio_left_third = 0x7f08021b;
    public static final int ic_audio_right_third = 0x7f08021f;
    public static final int ic_msg_detail_send_fail = 0x7f080288;
    public static final int icon_gift_entry_40 = 0x7f080309;
    public static final int icon_msg_readed = 0x7f08035a;
    public static final int icon_msg_unread = 0x7f08035b;
    public static final int icon_record_cancelling_36 = 0x7f0803a4;
    public static final int icon_record_normal_36 = 0x7f0803a5;
    public static final int icon_video_beautifie = 0x7f08040a;
    public static final int icon_video_camera_close_v2 = 0x7f08040c;
    public static final int icon_video_camera_open_v2 = 0x7f08040d;
    public static final int icon_video_camera_overurn = 0x7f08040e;
    public static final int icon_video_motion_sticker = 0x7f080416;
    public static final int vchat_translate_disable = 0x7f080553;
    public static final int vchat_translate_enable = 0x7f080554;
}
