/*
 * Copies R.styleable arrays and attribute indexes for many declare-styleable names into one class,
 * grouped by name in alphabetical order. A view passes a group's int[] to obtainStyledAttributes
 * and reads each attribute from the returned TypedArray at the index field of the same prefix.
 * Every field is assigned once from R.styleable during class initialisation, so the numbers here
 * match the resource build.
 */
package unnamed;

/**
 * Holds styleable arrays and attribute indexes, as the resource compiler makes them from the
 * declare-styleable entries in res/values: each array lists the attributes that a view reads, and
 * NAME_ATTR is that attribute's index in it.
 */
public final class StyleableRes {

    /**
     * The private constructor limits the class to static access, so it has no instances.
     */
    private StyleableRes() {
    }

    /**
     * An index only has meaning with the array of the same prefix:
     * AnimatableDraweeView_animationSrc, used on a TypedArray made with another array, points at a
     * different attribute or past its end.
     */
    public static final int[] AnimatableDraweeView = R.styleable.AnimatableDraweeView;
    public static final int AnimatableDraweeView_animationSrc = R.styleable.AnimatableDraweeView_animationSrc;
    /**
     * Each array field holds the same int[] object as its R.styleable field, not a copy. A write
     * into ArcGradientView here would change what every reader of R.styleable.ArcGradientView
     * sees, so treat these arrays as read-only. Names such as annulus_stokeWidth stand exactly as
     * the R.styleable fields they copy.
     */
    public static final int[] ArcGradientView = R.styleable.ArcGradientView;
    public static final int ArcGradientView_annulus_bgColor = R.styleable.ArcGradientView_annulus_bgColor;
    public static final int ArcGradientView_annulus_endColor = R.styleable.ArcGradientView_annulus_endColor;
    public static final int ArcGradientView_annulus_startColor = R.styleable.ArcGradientView_annulus_startColor;
    public static final int ArcGradientView_annulus_stokeWidth = R.styleable.ArcGradientView_annulus_stokeWidth;
    /**
     * Example: code that calls obtainStyledAttributes(attrs, BubbleView) and then
     * getColor(BubbleView_bubbleColor, fallback) gets the XML value when the layout sets
     * bubbleColor, and the fallback when it doesn't.
     */
    public static final int[] BubbleView = R.styleable.BubbleView;
    public static final int BubbleView_angle = R.styleable.BubbleView_angle;
    public static final int BubbleView_arrowCenter = R.styleable.BubbleView_arrowCenter;
    public static final int BubbleView_arrowHeight = R.styleable.BubbleView_arrowHeight;
    public static final int BubbleView_arrowLocation = R.styleable.BubbleView_arrowLocation;
    public static final int BubbleView_arrowPosition = R.styleable.BubbleView_arrowPosition;
    public static final int BubbleView_arrowWidth = R.styleable.BubbleView_arrowWidth;
    public static final int BubbleView_bubbleColor = R.styleable.BubbleView_bubbleColor;
    /**
     * CMBackground has eight index fields here. An attribute of that styleable without a field in
     * this class can still be read through R.styleable directly.
     */
    public static final int[] CMBackground = R.styleable.CMBackground;
    public static final int CMBackground_cmBackgroundColor = R.styleable.CMBackground_cmBackgroundColor;
    public static final int CMBackground_cmBackgroundRadius = R.styleable.CMBackground_cmBackgroundRadius;
    public static final int CMBackground_cmLineColor = R.styleable.CMBackground_cmLineColor;
    public static final int CMBackground_cmLinePaddingLeft = R.styleable.CMBackground_cmLinePaddingLeft;
    public static final int CMBackground_cmLineWidth = R.styleable.CMBackground_cmLineWidth;
    public static final int CMBackground_cmPressedBackgroundColor = R.styleable.CMBackground_cmPressedBackgroundColor;
    public static final int CMBackground_cmRippleColor = R.styleable.CMBackground_cmRippleColor;
    public static final int CMBackground_cmRippleMask = R.styleable.CMBackground_cmRippleMask;
    /**
     * CMRoundedCorner and CMRoundedCorner_cmRoundedCorner also appear in Styleable. Both classes
     * copy the same R.styleable fields, so they give equal values. This class adds the four enable
     * flags for the separate corners.
     */
    public static final int[] CMRoundedCorner = R.styleable.CMRoundedCorner;
    public static final int CMRoundedCorner_cmRoundedCorner = R.styleable.CMRoundedCorner_cmRoundedCorner;
    public static final int CMRoundedCorner_enableBottomLeft = R.styleable.CMRoundedCorner_enableBottomLeft;
    public static final int CMRoundedCorner_enableBottomRight = R.styleable.CMRoundedCorner_enableBottomRight;
    public static final int CMRoundedCorner_enableTopLeft = R.styleable.CMRoundedCorner_enableTopLeft;
    public static final int CMRoundedCorner_enableTopRight = R.styleable.CMRoundedCorner_enableTopRight;
    /**
     * ColorTextView_max_width lacks the ct_ prefix of its neighbours, but it is still an index
     * into the ColorTextView array and must be read with it.
     */
    public static final int[] ColorTextView = R.styleable.ColorTextView;
    public static final int ColorTextView_ct_btnColor = R.styleable.ColorTextView_ct_btnColor;
    public static final int ColorTextView_ct_center_color = R.styleable.ColorTextView_ct_center_color;
    public static final int ColorTextView_ct_circle = R.styleable.ColorTextView_ct_circle;
    public static final int ColorTextView_ct_disable_btn_color = R.styleable.ColorTextView_ct_disable_btn_color;
    public static final int ColorTextView_ct_end_color = R.styleable.ColorTextView_ct_end_color;
    public static final int ColorTextView_ct_orientation = R.styleable.ColorTextView_ct_orientation;
    public static final int ColorTextView_ct_radius = R.styleable.ColorTextView_ct_radius;
    public static final int ColorTextView_ct_radiusMode = R.styleable.ColorTextView_ct_radiusMode;
    public static final int ColorTextView_ct_ratio = R.styleable.ColorTextView_ct_ratio;
    public static final int ColorTextView_ct_start_color = R.styleable.ColorTextView_ct_start_color;
    public static final int ColorTextView_ct_stroke = R.styleable.ColorTextView_ct_stroke;
    public static final int ColorTextView_ct_strokeColor = R.styleable.ColorTextView_ct_strokeColor;
    public static final int ColorTextView_ct_tint_color = R.styleable.ColorTextView_ct_tint_color;
    public static final int ColorTextView_ct_useCompat = R.styleable.ColorTextView_ct_useCompat;
    public static final int ColorTextView_max_width = R.styleable.ColorTextView_max_width;
    /**
     * A group with one attribute still needs both fields: the array to obtain the TypedArray and
     * the index to read from it.
     */
    public static final int[] CommonMessageBubbleView = R.styleable.CommonMessageBubbleView;
    public static final int CommonMessageBubbleView_dotSize = R.styleable.CommonMessageBubbleView_dotSize;
    /**
     * CustomTheme indexes come in normal, press and disable sets for background, cover, drawable,
     * outline and text colours, plus a few single attributes. Each is read separately from the
     * same TypedArray.
     */
    public static final int[] CustomTheme = R.styleable.CustomTheme;
    public static final int CustomTheme_alwaysInMiddle = R.styleable.CustomTheme_alwaysInMiddle;
    public static final int CustomTheme_backgroundRadius = R.styleable.CustomTheme_backgroundRadius;
    public static final int CustomTheme_buttonStates = R.styleable.CustomTheme_buttonStates;
    public static final int CustomTheme_disableBackgroundColor = R.styleable.CustomTheme_disableBackgroundColor;
    public static final int CustomTheme_disableCoverColor = R.styleable.CustomTheme_disableCoverColor;
    public static final int CustomTheme_disableDrawableColor = R.styleable.CustomTheme_disableDrawableColor;
    public static final int CustomTheme_disableOutlineColor = R.styleable.CustomTheme_disableOutlineColor;
    public static final int CustomTheme_disableTextColor = R.styleable.CustomTheme_disableTextColor;
    public static final int CustomTheme_drawableLeftCompat = R.styleable.CustomTheme_drawableLeftCompat;
    public static final int CustomTheme_drawableRightCompat = R.styleable.CustomTheme_drawableRightCompat;
    public static final int CustomTheme_normalBackgroundColor = R.styleable.CustomTheme_normalBackgroundColor;
    public static final int CustomTheme_normalCoverColor = R.styleable.CustomTheme_normalCoverColor;
    public static final int CustomTheme_normalDrawableColor = R.styleable.CustomTheme_normalDrawableColor;
    public static final int CustomTheme_normalOutlineColor = R.styleable.CustomTheme_normalOutlineColor;
    public static final int CustomTheme_normalTextColor = R.styleable.CustomTheme_normalTextColor;
    public static final int CustomTheme_pressBackgroundColor = R.styleable.CustomTheme_pressBackgroundColor;
    public static final int CustomTheme_pressCoverColor = R.styleable.CustomTheme_pressCoverColor;
    public static final int CustomTheme_pressDrawableColor = R.styleable.CustomTheme_pressDrawableColor;
    public static final int CustomTheme_pressOutlineColor = R.styleable.CustomTheme_pressOutlineColor;
    public static final int CustomTheme_pressScaleFactor = R.styleable.CustomTheme_pressScaleFactor;
    public static final int CustomTheme_pressTextColor = R.styleable.CustomTheme_pressTextColor;
    public static final int[] CycleAvatarsScrollView3 = R.styleable.CycleAvatarsScrollView3;
    public static final int CycleAvatarsScrollView3_avatarSize = R.styleable.CycleAvatarsScrollView3_avatarSize;
    public static final int[] FloatingFrameLayout = R.styleable.FloatingFrameLayout;
    public static final int FloatingFrameLayout_backToEdge = R.styleable.FloatingFrameLayout_backToEdge;
    /**
     * HeaderBehavior, HeaderBgBehavior and ScrollHeaderBehavior are separate groups, so each index
     * must be read from a TypedArray obtained with its own array.
     */
    public static final int[] HeaderBehavior = R.styleable.HeaderBehavior;
    public static final int HeaderBehavior_maxOverDragHeight = R.styleable.HeaderBehavior_maxOverDragHeight;
    public static final int HeaderBehavior_stickHeight = R.styleable.HeaderBehavior_stickHeight;
    public static final int[] HeaderBgBehavior = R.styleable.HeaderBgBehavior;
    public static final int HeaderBgBehavior_bgHeight = R.styleable.HeaderBgBehavior_bgHeight;
    /**
     * The index fields carry no attribute format. The reading code chooses the TypedArray getter
     * that fits each attribute's declared format.
     */
    public static final int[] LoadingProgressBar = R.styleable.LoadingProgressBar;
    public static final int LoadingProgressBar_progress_border_width = R.styleable.LoadingProgressBar_progress_border_width;
    public static final int LoadingProgressBar_progress_color = R.styleable.LoadingProgressBar_progress_color;
    public static final int LoadingProgressBar_progress_second_color = R.styleable.LoadingProgressBar_progress_second_color;
    public static final int[] RainbowTextView = R.styleable.RainbowTextView;
    public static final int RainbowTextView_rainbowBorderWidth = R.styleable.RainbowTextView_rainbowBorderWidth;
    public static final int RainbowTextView_rainbowDrawNormal = R.styleable.RainbowTextView_rainbowDrawNormal;
    public static final int RainbowTextView_rainbowIsDrawFill = R.styleable.RainbowTextView_rainbowIsDrawFill;
    public static final int RainbowTextView_rainbowRadius = R.styleable.RainbowTextView_rainbowRadius;
    public static final int RainbowTextView_rainbowShowBorder = R.styleable.RainbowTextView_rainbowShowBorder;
    public static final int[] ScrollHeaderBehavior = R.styleable.ScrollHeaderBehavior;
    public static final int ScrollHeaderBehavior_maxOverScrollDistance = R.styleable.ScrollHeaderBehavior_maxOverScrollDistance;
    /**
     * When a layout leaves one of these attributes out, TypedArray returns the default that the
     * reading code passes. For example, ShadowLayout_shadow_layout_offsetX can be absent without
     * error.
     */
    public static final int[] ShadowLayout = R.styleable.ShadowLayout;
    public static final int ShadowLayout_shadow_layout_blur = R.styleable.ShadowLayout_shadow_layout_blur;
    public static final int ShadowLayout_shadow_layout_color = R.styleable.ShadowLayout_shadow_layout_color;
    public static final int ShadowLayout_shadow_layout_offsetX = R.styleable.ShadowLayout_shadow_layout_offsetX;
    public static final int ShadowLayout_shadow_layout_offsetY = R.styleable.ShadowLayout_shadow_layout_offsetY;
    public static final int ShadowLayout_shadow_layout_radius = R.styleable.ShadowLayout_shadow_layout_radius;
    /**
     * The TypedArray from obtainStyledAttributes is recycled after reading, while the arrays here
     * stay in place and are reused for every view.
     */
    public static final int[] ShimmerView = R.styleable.ShimmerView;
    public static final int ShimmerView_reflectionColor = R.styleable.ShimmerView_reflectionColor;
}
