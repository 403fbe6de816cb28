package unnamed;

/**
 * Holds drawable resource ids, one int constant per name. Every number has type byte 0x08; a name
 * has the same number here as in every other drawable id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class DrawableResources4 {

    private DrawableResources4() {
    }

    public static final int mv_video_play_count_icn = 0x7f0804aa;
    public static final int vd_act_choose_camera = 0x7f080555;
    public static final int vd_act_choose_checkbox_bg = 0x7f080556;
    public static final int vd_act_choose_checkbox_bg_slt = 0x7f080557;
    public static final int vd_act_choose_checkbox_border = 0x7f080558;
    public static final int vd_actionbar_title_icn_arr = 0x7f080559;
    public static final int vd_lay_icn_check = 0x7f08055a;
}
