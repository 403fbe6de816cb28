/*
 * Styleable table for the picker wheel view. The pickerview array holds attribute ids, and each
 * named constant is an index into that array.
 */
package unnamed;

public final class PickerViewResources {
    public static final int pickerview_wheelview_dividerColor = 0;
    public static final int pickerview_wheelview_dividerWidth = 1;
    public static final int pickerview_wheelview_gravity = 2;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static final int pickerview_wheelview_textColorCenter = 4;
    public static final int pickerview_wheelview_textColorOut = 5;
    public static final int pickerview_wheelview_textSize = 6;
    /**
     * Entry order must match the index constants above. For example,
     * pickerview[pickerview_wheelview_textSize] is the seventh entry.
     */
    public static final int[] pickerview = new int[]{2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953};

    private PickerViewResources() {
    }
}
