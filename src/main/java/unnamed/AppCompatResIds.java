/*
 * Holds integer resource id constants in a class that cannot be instantiated.
 */
package unnamed;

public final class AppCompatResIds {

    public final static int abc_action_bar_embed_tabs =            2131034112;
    public final static int abc_allow_stacked_button_bar =        2131034113;
    public final static int abc_config_actionMenuItemAllCaps =    2131034114;
    /**
     * It is assigned in the static block rather than inline, so it is not a compile-time constant,
     * and other classes read it at run time instead of inlining the value.
     */
    public final static int md_is_tablet;

    static {
        md_is_tablet = 2131034119;
    }

    private AppCompatResIds() {
        // No instantiation.
    }
}
