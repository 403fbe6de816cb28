package unnamed;

/**
 * Holds styleable arrays and attribute indexes, as the resource compiler makes them from the
 * declare-styleable entries in res/values: each array lists the attributes that a view reads, and
 * NAME_ATTR is that attribute's index in it.
 */
public final class ResStyleable {

    private ResStyleable() {
    }

    public static final int[] AvatarImage = R.styleable.AvatarImage;
    public static final int AvatarImage_shape = R.styleable.AvatarImage_shape;
    public static final int[] IntroMaskView = R.styleable.IntroMaskView;
    public static final int IntroMaskView_lightHeight = R.styleable.IntroMaskView_lightHeight;
    public static final int IntroMaskView_lightRadius = R.styleable.IntroMaskView_lightRadius;
    public static final int IntroMaskView_lightStart = R.styleable.IntroMaskView_lightStart;
    public static final int IntroMaskView_lightTop = R.styleable.IntroMaskView_lightTop;
    public static final int IntroMaskView_lightWidth = R.styleable.IntroMaskView_lightWidth;
    public static final int IntroMaskView_onEvent = R.styleable.IntroMaskView_onEvent;
    public static final int[] LeadingIconTextView = R.styleable.LeadingIconTextView;
    public static final int LeadingIconTextView_maxWidth = R.styleable.LeadingIconTextView_maxWidth;
    public static final int LeadingIconTextView_textEndPadding = R.styleable.LeadingIconTextView_textEndPadding;
    public static final int LeadingIconTextView_textRadius = R.styleable.LeadingIconTextView_textRadius;
    public static final int LeadingIconTextView_textSize = R.styleable.LeadingIconTextView_textSize;
    public static final int LeadingIconTextView_textStartPadding = R.styleable.LeadingIconTextView_textStartPadding;
    public static final int LeadingIconTextView_textStyle = R.styleable.LeadingIconTextView_textStyle;
}
