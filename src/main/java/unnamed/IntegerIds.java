/*
 * Holds integer resource id constants. isTablet alone is assigned in the static block, so it is
 * read at run time and is not copied into callers.
 */
package unnamed;

public final class IntegerIds {

	private IntegerIds() {
	}

	public static final int abc_action_bar_embed_tabs = 0x7f050000;
	public static final int abc_allow_stacked_button_bar = 0x7f050001;
	public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;
	/**
	 * Being a blank final, this field is not usable as a switch case label.
	 */
	public static final int isTablet;
	public static final int mtrl_btn_textappearance_all_caps = 0x7f050008;

	static {
		isTablet = 0x7f050006;
	}
}
