package unnamed;

/**
 * Holds styleable arrays and attribute indexes, as the resource compiler makes them from the
 * declare-styleable entries in res/values: each array lists the attributes that a view reads, and
 * NAME_ATTR is that attribute's index in it.
 */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    public static final int[] AbsAvatarImage = R.styleable.AbsAvatarImage;
    public static final int AbsAvatarImage_offset = R.styleable.AbsAvatarImage_offset;
    public static final int AbsAvatarImage_showPress = R.styleable.AbsAvatarImage_showPress;
    public static final int AbsAvatarImage_style = R.styleable.AbsAvatarImage_style;
    public static final int[] GenericDraweeHierarchy = R.styleable.GenericDraweeHierarchy;
    public static final int GenericDraweeHierarchy_placeholderImage = R.styleable.GenericDraweeHierarchy_placeholderImage;
}
