package unnamed;

/**
 * Holds styleable arrays and attribute indexes, as the resource compiler makes them from the
 * declare-styleable entries in res/values: each array lists the attributes that a view reads, and
 * NAME_ATTR is that attribute's index in it.
 */
public final class StyleableResources {

    private StyleableResources() {
    }

    public static final int[] NobleLevelView = R.styleable.NobleLevelView;
    public static final int NobleLevelView_backgroundHeight = R.styleable.NobleLevelView_backgroundHeight;
}
