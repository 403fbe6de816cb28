package unnamed;

/**
 * Holds style resource ids, one int constant per name. Every number has type byte 0x12; a name
 * has the same number here as in every other style id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class AnimStyleIds {

    private AnimStyleIds() {
    }

    public static final int DialogAlphaAnim = 0x7f120001;
    public static final int DialogBottomAlphaAnim = 0x7f120003;
    public static final int DialogBottomAnim = 0x7f120004;
    public static final int DialogLeftAlphaAnim = 0x7f120005;
    public static final int DialogLeftAnim = 0x7f120006;
    public static final int DialogRightAlphaAnim = 0x7f120007;
    public static final int DialogRightAnim = 0x7f120008;
    public static final int DialogTopAlphaAnim = 0x7f120009;
    public static final int DialogTopAnim = 0x7f12000a;
}
