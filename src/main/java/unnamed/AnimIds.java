/*
 * Holds a flat table of named int constants with no behaviour of its own; callers read a value by
 * name and pass it on. The class cannot be instantiated, and every value in it differs from every
 * other. Most fields are compile-time constants, so the Java compiler copies their numbers
 * straight into any class that reads them. The two fields set in the static block are instead read
 * from this class at run time. A changed number therefore reaches other classes only once they are
 * recompiled, except for those two.
 */
package unnamed;

/**
 * Final with a private constructor, so the class serves only as a namespace for its static fields.
 */
public final class AnimIds {
    /**
     * Each initializer here is a constant expression, which makes the field a constant variable in
     * the Java sense: it may be used as a switch case label, and readers get the number inlined at
     * compile time.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int accelerate_quart = 2130771980;
    public static final int activity_close_animation = 2130771981;
    public static final int activity_close_exit = 2130771982;
    public static final int activity_open_enter = 2130771983;
    public static final int activity_open_exit = 2130771984;
    public static final int anim_fade_in = 2130771987;
    public static final int anim_fade_out = 2130771988;
    public static final int bottom_dialog_enter_left = 2130771989;
    public static final int bottom_dialog_enter_right = 2130771990;
    public static final int bottom_dialog_exit_left = 2130771991;
    public static final int bottom_dialog_exit_right = 2130771992;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771993;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771994;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771995;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771996;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771997;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771998;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771999;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772000;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772001;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772002;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772003;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772004;
    public static final int decelerate_cubic = 2130772007;
    public static final int decelerate_quart = 2130772008;
    public static final int decelerate_quint = 2130772009;
    public static final int design_bottom_sheet_slide_in = 2130772010;
    public static final int design_bottom_sheet_slide_out = 2130772011;
    public static final int design_snackbar_in = 2130772012;
    public static final int design_snackbar_out = 2130772013;
    public static final int dialog_bottom_enter = 2130772016;
    public static final int dialog_bottom_exit = 2130772017;
    public static final int dialog_top_enter = 2130772024;
    public static final int dialog_top_exit = 2130772025;
    public static final int fragment_fast_out_extra_slow_in = 2130772027;
    /**
     * Declared as a blank final and assigned in the static block rather than inline, so it is not
     * a constant variable. It cannot serve as a case label, and every reader loads it from this
     * class when the code runs.
     */
    public static final int imagebrowse_zoom_in;
    public static final int imagebrowse_zoom_out;
    public static final int mtrl_bottom_sheet_slide_in = 2130772030;
    public static final int mtrl_bottom_sheet_slide_out = 2130772031;
    public static final int mtrl_card_lowers_interpolator = 2130772032;
    public static final int pickerview_dialog_scale_in = 2130772039;
    public static final int pickerview_dialog_scale_out = 2130772040;
    public static final int pickerview_slide_in_bottom = 2130772041;
    public static final int pickerview_slide_out_bottom = 2130772042;
    public static final int popup_enter = 2130772043;
    public static final int popup_exit = 2130772044;
    public static final int toast_enter = 2130772046;
    public static final int toast_exit = 2130772047;
    public static final int zoom_in = 2130772050;
    public static final int zoom_out = 2130772051;

    static {
        // Runs once during class initialization; each blank final must be assigned exactly once
        // here or the class does not compile.
        imagebrowse_zoom_in = 2130772028;
        imagebrowse_zoom_out = 2130772029;
    }

    /**
     * Private and empty so no instance can be created.
     */
    private AnimIds() {
    }

    // Read by the code and missing here; each number is the one that the other id classes give
    // the name, or a free one of its type.
    public static final int fade_in = 2130772026;
}
