package unnamed;

/**
 * Holds layout resource ids, one int constant per name. Every number has type byte 0x0d; a name
 * has the same number here as in every other layout id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class UserLayout {

    private UserLayout() {
    }

    public static final int activity_login = 0x7f0d0008;
    public static final int activity_login_select_country = 0x7f0d0009;
    public static final int activity_phone_login = 0x7f0d000f;
    public static final int activity_user_profile_init = 0x7f0d0014;
    public static final int biz_user_dialog_invite_bind_phone_second_confirm = 0x7f0d004f;
    public static final int biz_user_dialog_invite_bind_phone_success = 0x7f0d0050;
    public static final int dialog_invite_bind_phone = 0x7f0d0068;
    public static final int dialog_mission_info = 0x7f0d006b;
    public static final int dialog_task_complete = 0x7f0d0074;
    public static final int dialog_user_banned = 0x7f0d0075;
    public static final int fragment_account_switch = 0x7f0d0083;
    public static final int fragment_facebook_login_dialog = 0x7f0d0088;
    public static final int fragment_fb_select_old_user = 0x7f0d008a;
    public static final int fragment_intercept_bind = 0x7f0d0091;
    public static final int fragment_intercept_bind_reward = 0x7f0d0092;
    public static final int fragment_user_language_selected = 0x7f0d00a9;
    public static final int fragment_user_login_country_code_query = 0x7f0d00aa;
    public static final int item_mission_info = 0x7f0d00cd;
    public static final int layout_fb_select_old_user_item = 0x7f0d011d;
    public static final int layout_item_profile_language = 0x7f0d0154;
    public static final int layout_mission_entry = 0x7f0d0189;
    public static final int layout_user_login_country_calling_code_normal = 0x7f0d0213;
}
