package unnamed;

/**
 * Animation resource ids. Each value must match the packaged resource table, or lookups load the
 * wrong animation or fail.
 */
public final class AnimResources {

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
  /**
   * Fields without an initializer are assigned in the static block. They are therefore not
   * compile-time constants: other classes read them at run time instead of inlining the number,
   * and doing so triggers class initialization.
   */
  public static final int activity_close_exit;
  public static final int activity_open_enter;
  public static final int activity_open_exit;
  public static final int anim_fade_in;
  public static final int anim_fade_out;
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
  /**
   * The ids skip values here and at several later points. No field exists for those gaps.
   */
  public static final int decelerate_cubic = 2130772007;
  public static final int decelerate_quart = 2130772008;
  public static final int decelerate_quint = 2130772009;
  public static final int design_bottom_sheet_slide_in = 2130772010;
  public static final int design_bottom_sheet_slide_out = 2130772011;
  public static final int design_snackbar_in = 2130772012;
  public static final int design_snackbar_out = 2130772013;
  public static final int dialog_alpha_enter = 2130772014;
  public static final int dialog_bottom_alpha_enter = 2130772015;
  public static final int dialog_bottom_enter = 2130772016;
  public static final int dialog_bottom_exit;
  public static final int dialog_left_alpha_enter = 2130772018;
  public static final int dialog_left_enter = 2130772019;
  public static final int dialog_right_alpha_enter = 2130772020;
  public static final int dialog_right_enter = 2130772021;
  public static final int dialog_right_exit = 2130772022;
  public static final int dialog_top_alpha_enter = 2130772023;
  public static final int dialog_top_enter = 2130772024;
  public static final int dialog_top_exit = 2130772025;
  public static final int fade_in;
  public static final int fragment_fast_out_extra_slow_in = 2130772027;
  public static final int imagebrowse_zoom_in = 2130772028;
  public static final int imagebrowse_zoom_out = 2130772029;
  public static final int mtrl_bottom_sheet_slide_in = 2130772030;
  public static final int mtrl_bottom_sheet_slide_out = 2130772031;
  public static final int mtrl_card_lowers_interpolator = 2130772032;
  public static final int nav_default_enter_anim = 2130772033;
  public static final int nav_default_exit_anim = 2130772034;
  public static final int nav_default_pop_enter_anim = 2130772035;
  public static final int nav_default_pop_exit_anim = 2130772036;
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
    // Each assignment here must keep the same place in the sequence as the fields declared with
    // initializers.
    activity_close_exit = 2130771982;
    activity_open_enter = 2130771983;
    activity_open_exit = 2130771984;
    anim_fade_in = 2130771987;
    anim_fade_out = 2130771988;
    dialog_bottom_exit = 2130772017;
    fade_in = 2130772026;
  }

  /**
   * The class only holds constants and cannot be instantiated.
   */
  private AnimResources() {
  }
}
