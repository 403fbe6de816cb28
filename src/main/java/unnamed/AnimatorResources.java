/*
 * Holds named int constants for animator, state-list animator and motion-spec resources used by
 * app bars, buttons, cards, chips, floating action buttons and linear progress lines. The class
 * only carries these values and is never instantiated.
 */
package unnamed;

public final class AnimatorResources {

  /**
   * Each field is a compile-time constant, so Java copies its value into every class that reads
   * it; changing a value means recompiling those callers too.
   */
  public static final int design_appbar_state_list_animator = 2130837506;

  public static final int design_fab_hide_motion_spec = 2130837507;

  public static final int design_fab_show_motion_spec = 2130837508;

  public static final int linear_indeterminate_line1_head_interpolator = 2130837517;

  public static final int linear_indeterminate_line1_tail_interpolator = 2130837518;

  public static final int linear_indeterminate_line2_head_interpolator = 2130837519;

  public static final int linear_indeterminate_line2_tail_interpolator = 2130837520;

  public static final int mtrl_btn_state_list_anim = 2130837527;

  public static final int mtrl_btn_unelevated_state_list_anim = 2130837528;

  public static final int mtrl_card_state_list_anim = 2130837529;

  public static final int mtrl_chip_state_list_anim = 2130837530;

  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837531;

  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837532;

  public static final int mtrl_extended_fab_hide_motion_spec = 2130837533;

  public static final int mtrl_extended_fab_show_motion_spec = 2130837534;

  public static final int mtrl_extended_fab_state_list_animator = 2130837535;

  public static final int mtrl_fab_hide_motion_spec = 2130837536;

  public static final int mtrl_fab_show_motion_spec = 2130837537;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837538;

  public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837539;

  /**
   * The private constructor keeps anyone from creating an instance; the class is used only through
   * its static fields.
   */
  private AnimatorResources() {}
}
