/*
 * Gathers the home module's layout ids under one class by reading each value from the module's
 * generated R.layout rather than from a literal. Each constant therefore takes whatever number the
 * resource build gives that name. The private constructor leaves the class as a holder of static
 * fields.
 */
package unnamed;

import com.netease.bae.home.impl.R;

/**
 * Layout ids of the home module. The code names no numbers for them, so each one is the id that
 * aapt gives the layout.
 */
public final class LayoutRes4 {
    /**
     * Copies the field of the same name from R.layout. Every constant below follows this pattern,
     * so a layout renamed in resources must be renamed here too or this reference stops compiling.
     */
    public static final int biz_entry_avatars_scrollview = R.layout.biz_entry_avatars_scrollview;

    public static final int biz_home_beauty_nomore_status = R.layout.biz_home_beauty_nomore_status;

    public static final int biz_home_city_empty = R.layout.biz_home_city_empty;

    public static final int biz_home_dialog_match_close = R.layout.biz_home_dialog_match_close;

    public static final int biz_home_filter_dialog = R.layout.biz_home_filter_dialog;

    public static final int biz_home_guide_header = R.layout.biz_home_guide_header;

    public static final int biz_home_header_item = R.layout.biz_home_header_item;

    /**
     * The 2 is part of the resource name, not an index. This is a separate layout from
     * biz_home_header_item and has its own id.
     */
    public static final int biz_home_header_item2 = R.layout.biz_home_header_item2;

    public static final int biz_home_header_item_party = R.layout.biz_home_header_item_party;

    public static final int biz_home_image_chat_up = R.layout.biz_home_image_chat_up;

    public static final int biz_home_item = R.layout.biz_home_item;

    public static final int biz_home_list_empty = R.layout.biz_home_list_empty;

    public static final int biz_home_match_avatar = R.layout.biz_home_match_avatar;

    public static final int biz_home_match_guide = R.layout.biz_home_match_guide;

    public static final int biz_home_matching_floating = R.layout.biz_home_matching_floating;

    public static final int biz_home_tab_fragment = R.layout.biz_home_tab_fragment;

    public static final int biz_zentafen_avatars_scrollview = R.layout.biz_zentafen_avatars_scrollview;

    public static final int fragment_chat_up_guide = R.layout.fragment_chat_up_guide;

    public static final int layout_activity_privacy_match = R.layout.layout_activity_privacy_match;

    public static final int layout_anchor_intro = R.layout.layout_anchor_intro;

    public static final int layout_face_match_dialog = R.layout.layout_face_match_dialog;

    public static final int layout_face_match_loop_item = R.layout.layout_face_match_loop_item;

    public static final int layout_face_match_notify = R.layout.layout_face_match_notify;

    /**
     * Like biz_home_header_item2, the trailing 2 belongs to the name of a separate layout.
     */
    public static final int layout_home_entrys2 = R.layout.layout_home_entrys2;

    public static final int layout_match_order_floating = R.layout.layout_match_order_floating;

    public static final int layout_match_privacy_room_alter_dialog = R.layout.layout_match_privacy_room_alter_dialog;

    public static final int layout_privacy_match_connecting_dialog = R.layout.layout_privacy_match_connecting_dialog;

    /**
     * Private and empty, so no other class can create an instance. Callers only read the static
     * fields.
     */
    private LayoutRes4() {
    }
}
