/*
 * A text button that paints its own background, outline and cover layer for three visual states
 * (disabled, normal and pressed), and can center its left and right compound drawables together
 * with the text. Per-state colors come from XML attributes or setters and go into five color
 * arrays. A packed state value gives each visual state a code, and createStateStyle combines that
 * code with the colors into a StateStyle kept in stateStyles. onMeasure sizes the style
 * backgrounds, onDraw picks the style for the current enabled and pressed flags, and
 * refreshDrawables turns the stored drawables and per-state text colors into tinted selectors and
 * a ColorStateList. Color setters change an array and post refreshAll to the next frame,
 * cancelling any pending run so a burst of changes refreshes once.
 */
package com.netease.cloudmusic.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.AppCompatTextView;

import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.ThemeUtils;
import com.netease.cloudmusic.utils.TintDrawableHelper;

import unnamed.StyleableRes;

public class CustomButton extends AppCompatTextView {

    /* ===== states ===== */
    private static final int STATE_DISABLED = 0;
    /**
     * These three constants index currentStates, stateStyles and every per-state color array, so
     * disabled is slot 0, normal is 1 and pressed is 2.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_PRESSED = 2;
    /**
     * Only this code and 0xFE make createStateStyle fill a style from the color arrays. Any other
     * code, 0 included, yields an empty style with no background, outline, cover or tint, and a
     * text color of 0.
     */
    private static final int STATE_NC = 0xFF;

    /* ===== default stylesheet ===== */
    private static final StateStyle defaultStateStyle = new StateStyle();

    /* ===== Base Members ===== */
    protected int[] currentStates = {0, 0, 0};

    /* ===== Styles ===== */
    protected StateStyle[] stateStyles = {defaultStateStyle, defaultStateStyle, defaultStateStyle};

    /* ===== Theme Attributes ===== */
    private int[] textColors, drawableColors, outlineColors, backgroundColors, coverColors;
    /**
     * A negative value makes updateBounds round GradientDrawable backgrounds by half the measured
     * height.
     */
    private float cornerRadius = -1f; // customize background coners

    /**
     * Source drawables waiting for refreshDrawables, which wraps them in tinted selectors when any
     * state has a tint, installs them and then sets these fields back to null.
     */
    Drawable leftDrawable, rightDrawable;
    /**
     * Width of the text in the current paint, measured in onMeasure only while a left or right
     * compound drawable exists; onDraw uses it to center the drawables plus the text.
     */
    float textWidth;
    /**
     * Scale applied to the canvas around its center while pressed; a value of 1 turns scaling off.
     */
    private float pressScale;
    /**
     * When true and a left or right compound drawable is set, onDraw lays out the drawables and
     * text itself as one centered group instead of calling the TextView drawing.
     */
    private boolean alwaysInMiddle;

    /**
     * Fallback color for text and for unset outlines in states whose arrays hold 0; the
     * constructor and setTextColor(int) keep it current.
     */
    int textColor;
    /**
     * When non-null, every filled style uses this one drawable as its background and ignores
     * backgroundColors, so all three styles share it and its bounds.
     */
    Drawable customBackground = null;

    /**
     * Reads no attributes, so pressScale stays 0, alwaysInMiddle stays false, the color arrays
     * stay null and every slot holds the shared empty default style.
     */
    public CustomButton(Context context) {
        super(context);
    }

    /**
     * The order matters here: the attributes fill the color arrays and textColor before setStates
     * builds styles from them.
     */
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.CustomTheme, 0, 0);
        // set custom drawables
        if (typedArray.getResourceId(StyleableRes.CustomTheme_drawableLeftCompat, 0) != 0) {
            // The XML drawable is only kept as a source here. It reaches the view when
            // refreshDrawables runs, which the later setStates call triggers only when the packed
            // state is not all zeros.
            leftDrawable = AppCompatDrawableManager.get().getDrawable(context, typedArray.getResourceId(StyleableRes.CustomTheme_drawableLeftCompat, 0));
        }
        if (typedArray.getResourceId(StyleableRes.CustomTheme_drawableRightCompat, 0) != 0) {
            rightDrawable = AppCompatDrawableManager.get().getDrawable(context, typedArray.getResourceId(StyleableRes.CustomTheme_drawableRightCompat, 0));
        }
        // state colors
        int state = typedArray.getInt(StyleableRes.CustomTheme_buttonStates, 0);
        // theme custom attrs
        pressScale = typedArray.getFloat(StyleableRes.CustomTheme_pressScaleFactor, 1f);
        // Centering of drawables with the text is on unless the attribute turns it off.
        alwaysInMiddle = typedArray.getBoolean(StyleableRes.CustomTheme_alwaysInMiddle, true);
        readThemeAttributes(typedArray);

        // All attribute reads must finish before this call, since the TypedArray may not be used
        // after recycle.
        typedArray.recycle();

        // The shared paint strokes the outlines, and its width also sets the outline inset in
        // drawOutline.
        paint.setStrokeWidth(NeteaseMusicUtils.getPaintStrokeWidth(1));
        paint.setAntiAlias(true);

        // Captured before setStates because createStateStyle falls back to it for text and outline
        // colors.
        textColor = getCurrentTextColor();
        // set states
        setStates(state);
    }

    /**
     * A single shared instance, so removeCallbacks can cancel an earlier post of it.
     */
    private final Runnable refreshTask = this::refreshAll;

    /**
     * Sizes every style background to the measured view and applies the corner radius to
     * GradientDrawable backgrounds. It runs after each measure and each style rebuild.
     */
    private void updateBounds() {
        for (StateStyle stateStyle : stateStyles) {
            Drawable d = stateStyle.background;
            if (d != null) {
                if (d instanceof GradientDrawable) {
                    // A set radius wins. Otherwise the radius is half the height, so a button 48
                    // px high gets radius 24 and fully round ends.
                    if (cornerRadius >= 0) {
                        ((GradientDrawable) d).setCornerRadius(cornerRadius);
                    } else {
                        ((GradientDrawable) d).setCornerRadius(getMeasuredHeight() / 2f);
                    }
                }
                stateStyle.background.setBounds(
                        0,
                        0,
                        getMeasuredWidth(),
                        getMeasuredHeight()
                );
            }
        }
    }

    Paint paint = new Paint();

    /**
     * Draws the state's background drawable, which updateBounds has already sized to the view.
     */
    private boolean drawBackground(Canvas canvas, int state) {
        if (getStateBackground(state) != null) {
            getStateBackground(state).draw(canvas);
            return false;
        }
        return true;
    }

    // if drawBackground returns true (no background), the outline is drawn instead

    RectF rect = new RectF();

    private void drawCover(Canvas canvas, int state) {
        if (hasCover(state)) {
            // createStateStyle sets coverColor whenever it sets hasCover, so this fallback is
            // reached only through overridden accessors.
            int coverColor = getStateCoverColor(state) != null ? getStateCoverColor(state) : 0x19000000;
            paint.setColor(coverColor);
            paint.setStyle(Paint.Style.FILL);
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            // The cover is always rounded by half the height, whatever cornerRadius holds.
            canvas.drawRoundRect(rect, getMeasuredHeight() / 2f, getMeasuredHeight() / 2f, paint);
        }
    }

    private void drawOutline(Canvas canvas, int state) {
        if (hasOutline(state)) {
            paint.setColor(getStateOutlineColor(state));
            paint.setStyle(Paint.Style.STROKE);
            // Insetting the rect by the stroke width on every side keeps the stroke, which is
            // centered on the path, inside the view bounds.
            rect.set(
                    paint.getStrokeWidth(),
                    paint.getStrokeWidth(),
                    getMeasuredWidth() - paint.getStrokeWidth(),
                    getMeasuredHeight() - paint.getStrokeWidth()
            );
            canvas.drawRoundRect(rect, getMeasuredHeight() / 2f, getMeasuredHeight() / 2f, paint);
        }
    }

    /**
     * Run from the posted refreshTask. It rebuilds styles so new colors take effect, then
     * re-applies the drawables and the text color list.
     */
    private void refreshAll() {

        updateStateStyles();

        // update state drawables
        refreshDrawables();
    }

    // read custom attrs from Styleable
    private void readThemeAttributes(TypedArray typedArray) {

        // text color
        int colorDisabled = typedArray.getInt(StyleableRes.CustomTheme_disableTextColor, 0);
        // Colors are read as plain ints, and 0 counts as unset for that state.
        int colorNormal = typedArray.getInt(StyleableRes.CustomTheme_normalTextColor, 0);
        int colorPressed = typedArray.getInt(StyleableRes.CustomTheme_pressTextColor, 0);
        // The array is created only if at least one state has a color. A 0 entry inside it still
        // means no color for that state.
        if (colorDisabled != 0 || colorNormal != 0 || colorPressed != 0) {
            textColors = new int[]{colorDisabled, colorNormal, colorPressed};
        }

        // drawable color
        colorDisabled = typedArray.getInt(StyleableRes.CustomTheme_disableDrawableColor, 0);
        colorNormal = typedArray.getInt(StyleableRes.CustomTheme_normalDrawableColor, 0);
        colorPressed = typedArray.getInt(StyleableRes.CustomTheme_pressDrawableColor, 0);
        if (colorDisabled != 0 || colorNormal != 0 || colorPressed != 0) {
            drawableColors = new int[]{colorDisabled, colorNormal, colorPressed};
        }

        // background color
        colorDisabled = typedArray.getInt(StyleableRes.CustomTheme_disableBackgroundColor, 0);
        colorNormal = typedArray.getInt(StyleableRes.CustomTheme_normalBackgroundColor, 0);
        colorPressed = typedArray.getInt(StyleableRes.CustomTheme_pressBackgroundColor, 0);
        if (colorDisabled != 0 || colorNormal != 0 || colorPressed != 0) {
            backgroundColors = new int[]{colorDisabled, colorNormal, colorPressed};
        }

        // outline
        colorDisabled = typedArray.getInt(StyleableRes.CustomTheme_disableOutlineColor, 0);
        colorNormal = typedArray.getInt(StyleableRes.CustomTheme_normalOutlineColor, 0);
        colorPressed = typedArray.getInt(StyleableRes.CustomTheme_pressOutlineColor, 0);
        if (colorDisabled != 0 || colorNormal != 0 || colorPressed != 0) {
            outlineColors = new int[]{colorDisabled, colorNormal, colorPressed};
        }

        // cover
        colorDisabled = typedArray.getInt(StyleableRes.CustomTheme_disableCoverColor, 0);
        colorNormal = typedArray.getInt(StyleableRes.CustomTheme_normalCoverColor, 0);
        colorPressed = typedArray.getInt(StyleableRes.CustomTheme_pressCoverColor, 0);
        if (colorDisabled != 0 || colorNormal != 0 || colorPressed != 0) {
            coverColors = new int[]{colorDisabled, colorNormal, colorPressed};
        }

        // Without the attribute, the default of -1 keeps the half-height rounding.
        cornerRadius = typedArray.getDimension(StyleableRes.CustomTheme_backgroundRadius, -1);
    }

    private void updateStateStyles() {
        if (currentStates == null) {
            return;
        }
        // Each slot gets a new StateStyle, so the shared default instance is replaced rather than
        // written into and stays empty.
        stateStyles[0] = createStateStyle(currentStates[0], 0);
        stateStyles[1] = createStateStyle(currentStates[1], 1);
        stateStyles[2] = createStateStyle(currentStates[2], 2);
        // The new backgrounds take the current size and radius now, not only at the next measure.
        updateBounds();
    }

    /**
     * Sets one state's color in a color array and returns the array for the caller to store. An
     * existing array is changed in place.
     */
    private int[] withStateColor(int color, int[] originValue, int position) {
        boolean valueUpdated = false;
        // With no array yet, a new one holds the color at position and 0, meaning unset, at the
        // others. Any position other than 1 or 2 goes to slot 0.
        if (originValue == null) {
            switch (position) {
            case 1:
                originValue = new int[]{0, color, 0};
                break;
            case 2:
                originValue = new int[]{0, 0, color};
                break;
            default:
                originValue = new int[]{color, 0, 0};
                break;
            }
            valueUpdated = true;
        } else if (originValue[position] != color) {
            originValue[position] = color;
            valueUpdated = true;
        }
        if (valueUpdated) {
            // refresh styles and drawables on the next frame
            removeCallbacks(refreshTask);
            // Removing before posting keeps at most one refresh pending, so several setter calls
            // in one frame trigger a single refreshAll.
            post(refreshTask);
        }
        return originValue;
    }

    /**
     * States are drawn by onDraw rather than by a state-list background, so a press or enable
     * change must force a redraw here.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    /**
     * Builds the style for one slot from the state code and that slot's entries in the color
     * arrays. The position must be 0 to 2.
     */
    protected StateStyle createStateStyle(int state, int position) {
        StateStyle style = new StateStyle();
        switch (state) {
        case STATE_NC:
        case 0xFE:
            int coverColor = coverColors != null ? coverColors[position] : 0;
            if (coverColor != 0) {
                style.hasCover = true;
                style.coverColor = coverColor;
            } else {
                style.hasCover = false;
            }

            int outlineColor = outlineColors != null ? outlineColors[position] : 0;
            if (outlineColor != 0) {
                style.outlineColor = outlineColor;
                style.hasStroke = true;
            } else {
                // With no outline color the stroke is off, and outlineColor takes the fallback
                // text color.
                style.hasStroke = false;
                style.outlineColor = textColor;
            }

            // A custom background overrides any background color in every slot.
            if (customBackground != null) {
                style.background = customBackground;
            } else {
                int colorBg = backgroundColors != null ? backgroundColors[position] : 0;
                if (colorBg != 0) {
                    // A fresh drawable has no bounds or radius until updateStateStyles or the next
                    // measure runs updateBounds.
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(colorBg);
                    style.background = gd;
                } else {
                    style.background = null;
                }
            }

            int drawableColor = drawableColors != null ? drawableColors[position] : 0;
            if (drawableColor != 0) {
                style.tintColor = drawableColor;
            } else {
                style.tintColor = null;
            }
            // The local variable shadows the field, hence this.textColors for the array.
            int textColors = this.textColors != null ? this.textColors[position] : 0;
            if (textColors != 0) {
                style.textColor = textColors;
            } else {
                // use default text color
                style.textColor = textColor;
            }
            break;
        default:
            // other state codes keep an empty style
            break;
        }

        return style;
    }

    /**
     * Layers are drawn in this order: press scale, then the background or else the outline, then
     * drawables and text, then the cover. The scale is never undone, so it applies to every later
     * layer.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (isPressed() && pressScale != 1f) {
            // The pivot is the integer halves of the measured size.
            canvas.scale(pressScale, pressScale, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        }

        if (isEnabled()) {
            if (isPressed()) {
                // Draw background according to the status
                if (drawBackground(canvas, STATE_PRESSED)) {
                    drawOutline(canvas, STATE_PRESSED);
                }
            } else {
                if (drawBackground(canvas, STATE_NORMAL)) {
                    drawOutline(canvas, STATE_NORMAL);
                }
            }
        } else {
            if (drawBackground(canvas, STATE_DISABLED)) {
                drawOutline(canvas, STATE_DISABLED);
            }
        }

        Drawable drawableLeft = getCompoundDrawables()[0];
        Drawable drawableRight = getCompoundDrawables()[2];
        if ((drawableLeft != null || drawableRight != null) && alwaysInMiddle) {

            canvas.save();

            // super.onDraw is skipped in this branch, so the paint color must be set to the
            // state's current text color here.
            getPaint().setColor(getCurrentTextColor());
            int padding = getCompoundDrawablePadding();
            int widthDrawables = (drawableLeft == null ? 0 : drawableLeft.getIntrinsicWidth())
                    + (drawableRight == null ? 0 : drawableRight.getIntrinsicWidth());
            // Example: width 200, a left drawable 24 wide, no right drawable, padding 8 and
            // textWidth 80 give offsetX = (200 - (24 + 80 + 8)) / 2 = 44.
            float offsetX = (getWidth() - (widthDrawables + textWidth +
                    (drawableLeft != null ? padding : 0) +
                    (drawableRight != null ? padding : 0))) / 2;
            if (drawableLeft != null) {
                // Drawables set with intrinsic bounds start at 0,0, so translating the canvas
                // places the left drawable at offsetX, centered vertically.
                canvas.translate(offsetX, (getHeight() - drawableLeft.getIntrinsicHeight()) / 2f);
                drawableLeft.draw(canvas);
                // Moves past the drawable and the padding, and vertically from the drawable's top
                // to (height - textSize) / 2, the top of the text box.
                canvas.translate(drawableLeft.getIntrinsicWidth() + padding,
                        (getHeight() - getTextSize()) / 2 - (float) (getHeight() - drawableLeft.getIntrinsicHeight()) / 2);
            } else {
                canvas.translate(offsetX, (getHeight() - getTextSize()) / 2);
            }

            // This baseline puts the middle of the ascent and descent at textSize / 2, which
            // centers the glyphs in the text box.
            float offsetY = getTextSize() / 2f - (getPaint().descent() + getPaint().ascent()) / 2;
            canvas.drawText(getText(), 0, getText().length(),
                    0, offsetY, getPaint());

            if (drawableRight != null) {
                // Moves past the text and the padding, and undoes the text's vertical offset so
                // the right drawable is centered vertically.
                canvas.translate(textWidth + padding, (getHeight() - drawableRight.getIntrinsicHeight()) / 2f - (float) (getHeight() - getTextSize()) / 2);
                drawableRight.draw(canvas);
            }

            // Restores only the translations, because the press scale was applied before the save.
            canvas.restore();

        } else {
            super.onDraw(canvas);
        }

        // The cover comes last, so it lies over the background, the drawables and the text.
        if (isEnabled()) {
            if (isPressed()) {
                drawCover(canvas, STATE_PRESSED);
            } else {
                drawCover(canvas, STATE_NORMAL);
            }
        } else {
            drawCover(canvas, STATE_DISABLED);
        }
    }

    @Override
    protected void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        // textWidth is refreshed only when onDraw may need it for centering.
        if (getCompoundDrawables()[0] != null || getCompoundDrawables()[2] != null) {
            textWidth = getPaint().measureText(getText(), 0, getText().length());
        }
        // Backgrounds follow the new size and, with no set radius, the new half-height radius.
        updateBounds();
    }

    /**
     * The top and bottom ids are ignored. Both loaded drawables go to the Drawable overload below,
     * which stores left and right as tint sources.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        setCompoundDrawablesWithIntrinsicBounds(
                left == 0 ? null : getResources().getDrawable(left),
                null,
                right == 0 ? null : AppCompatDrawableManager.get().getDrawable(getContext(), right),
                null);
    }

    /**
     * Rebuilding the styles also runs updateBounds, so the drawable gets the view size and, if it
     * is a GradientDrawable, the radius.
     */
    public void setCustomBackground(Drawable background) {
        customBackground = background;
        updateStateStyles();
    }

    /**
     * Stores the color as the fallback and rebuilds the styles. The view keeps this single color
     * until the next refreshDrawables replaces it with the per-state list.
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        textColor = color;
        updateStateStyles();
    }

    public void setStateColors(int disable, int normal, int press) {
        // Compared before assignment. Styles are rebuilt on every call, but drawables and text
        // colors only when a code changed.
        boolean isDifferentState = currentStates[STATE_NORMAL] != normal ||
                currentStates[STATE_DISABLED] != disable ||
                currentStates[STATE_PRESSED] != press;
        currentStates[STATE_NORMAL] = normal;
        currentStates[STATE_DISABLED] = disable;
        currentStates[STATE_PRESSED] = press;
        updateStateStyles();
        if (isDifferentState) {
            // refresh if some state value changed.
            refreshDrawables();
        }
    }

    /**
     * Installs the left and right drawables and a per-state text ColorStateList from the current
     * styles, then drops any pending refreshAll since its work is done.
     */
    protected void refreshDrawables() {
        if (currentStates == null) {
            return;
        }
        // The current compound drawables are the defaults, so with no pending source the installed
        // ones are set again unchanged.
        Drawable left = getCompoundDrawables()[0];
        Drawable right = getCompoundDrawables()[2];
        if (leftDrawable != null) {
            // A tint in any state turns the drawable into a ThemeUtils selector built from the
            // original and two fresh copies, with a tint list from the three state tints.
            if (getStateTint(STATE_NORMAL) != null
                    || getStateTint(STATE_PRESSED) != null
                    || getStateTint(STATE_DISABLED) != null) {
                left = TintDrawableHelper.configDrawableThemeUseTintList(
                        ThemeUtils.newSelector(
                                getContext(),
                                leftDrawable,
                                leftDrawable.getConstantState().newDrawable(),
                                null,
                                leftDrawable.getConstantState().newDrawable(),
                                null),
                        ThemeUtils.newColorStateList(
                                getContext(),
                                getStateTint(STATE_NORMAL),
                                getStateTint(STATE_PRESSED),
                                getStateTint(STATE_DISABLED)));
            } else {
                // just use the origin drawable
                left = leftDrawable;
            }
            // The source is consumed, so later refreshes reuse the installed drawable rather than
            // tint the original again.
            leftDrawable = null;

        }
        if (rightDrawable != null) {
            if (getStateTint(STATE_NORMAL) != null
                    || getStateTint(STATE_PRESSED) != null
                    || getStateTint(STATE_DISABLED) != null) {
                right = TintDrawableHelper.configDrawableThemeUseTintList(
                        ThemeUtils.newSelector(
                                getContext(),
                                rightDrawable,
                                rightDrawable.getConstantState().newDrawable(),
                                null,
                                rightDrawable.getConstantState().newDrawable(),
                                null),
                        ThemeUtils.newColorStateList(
                                getContext(),
                                getStateTint(STATE_NORMAL),
                                getStateTint(STATE_PRESSED),
                                getStateTint(STATE_DISABLED)));
            } else {
                // just use the origin drawable
                right = rightDrawable;
            }
            rightDrawable = null;
        }
        // Calling super here bypasses the override, which would store the drawables again and call
        // back into this method.
        super.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
        // This is the ColorStateList overload, not the overridden int one, so it does not rebuild
        // the styles. States with a code other than 0xFF or 0xFE give a text color of 0.
        setTextColor(
                ThemeUtils.newColorStateList(
                        getContext(),
                        getStateTextColor(STATE_NORMAL),
                        getStateTextColor(STATE_PRESSED),
                        getStateTextColor(STATE_DISABLED)));

        removeCallbacks(refreshTask);
    }

    /**
     * Keeps left and right as tint sources, then rebuilds the styles and installs the tinted
     * drawables at once.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        leftDrawable = left;
        rightDrawable = right;
        updateStateStyles();
        refreshDrawables();
    }

    /* Style Accessors */
    protected Integer getStateCoverColor(int state) {
        // The accessors take a state index from 0 to 2. Overriding them changes what onDraw and
        // refreshDrawables read without touching stateStyles.
        return stateStyles[state].coverColor;
    }

    protected Drawable getStateBackground(int state) {
        return stateStyles[state].background;
    }

    protected Integer getStateTint(int state) {
        return stateStyles[state].tintColor;
    }

    protected int getStateOutlineColor(int state) {
        return stateStyles[state].outlineColor;
    }

    protected int getStateTextColor(int state) {
        return stateStyles[state].textColor;
    }

    protected boolean hasCover(int state) {
        return stateStyles[state].hasCover;
    }

    protected boolean hasOutline(int state) {
        return stateStyles[state].hasStroke;
    }

    /* Custom Attr Accessors and Modifiers */

    public void setDisableBackgroundColor(@ColorInt int color) {
        // Each color setter updates one slot of one array, and the visible change arrives on the
        // next frame through refreshAll.
        backgroundColors = withStateColor(color, backgroundColors, STATE_DISABLED);
    }

    public void setDisableCoverColor(@ColorInt int color) {
        coverColors = withStateColor(color, coverColors, STATE_DISABLED);
    }

    public void setDisableDrawableColor(@ColorInt int color) {
        drawableColors = withStateColor(color, drawableColors, STATE_DISABLED);
    }

    public void setDisableOutlineColor(@ColorInt int color) {
        outlineColors = withStateColor(color, outlineColors, STATE_DISABLED);
    }

    public void setDisableTextColor(@ColorInt int color) {
        textColors = withStateColor(color, textColors, STATE_DISABLED);
    }

    public void setNormalBackgroundColor(@ColorInt int color) {
        backgroundColors = withStateColor(color, backgroundColors, STATE_NORMAL);
    }

    public void setNormalCoverColor(@ColorInt int color) {
        coverColors = withStateColor(color, coverColors, STATE_NORMAL);
    }

    public void setNormalDrawableColor(@ColorInt int color) {
        drawableColors = withStateColor(color, drawableColors, STATE_NORMAL);
    }

    public void setNormalOutlineColor(@ColorInt int color) {
        outlineColors = withStateColor(color, outlineColors, STATE_NORMAL);
    }

    public void setNormalTextColor(@ColorInt int color) {
        textColors = withStateColor(color, textColors, STATE_NORMAL);
    }

    public void setPressBackgroundColor(@ColorInt int color) {
        backgroundColors = withStateColor(color, backgroundColors, STATE_PRESSED);
    }

    public void setPressCoverColor(@ColorInt int color) {
        coverColors = withStateColor(color, coverColors, STATE_PRESSED);
    }

    public void setPressDrawableColor(@ColorInt int color) {
        drawableColors = withStateColor(color, drawableColors, STATE_PRESSED);
    }

    public void setPressOutlineColor(@ColorInt int color) {
        outlineColors = withStateColor(color, outlineColors, STATE_PRESSED);
    }

    public void setPressTextColor(@ColorInt int color) {
        textColors = withStateColor(color, textColors, STATE_PRESSED);
    }

    /**
     * Applied to backgrounds only at the next measure or style rebuild.
     */
    public void setRadius(int radius) {
        // A negative radius brings back the half-height rounding.
        cornerRadius = radius;
    }

    /**
     * Set the state codes of the button, one byte per state:
     * bits 16-23 disabled, bits 8-15 normal, bits 0-7 pressed.
     * @param state packed state codes
     */
    public void setStates(int state) {
        // Example: 0x00FF00FE gives disabled 0xFF, normal 0 and pressed 0xFE, so the normal state
        // gets an empty style. Bits 24 to 31 are masked off.
        setStateColors(
                (state & 0x00FF0000) >> 16,
                (state & 0x0000FF00) >> 8,
                state & 0x000000FF
        );
    }

    /**
     * Sets drawables without keeping them as tint sources and without rebuilding the styles or the
     * text colors.
     */
    public void setCompoundDrawablesRaw(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Resolved look for one state slot, built as a whole by createStateStyle.
     */
    public static class StateStyle {

        /**
         * Null means no cover color, just as a null tintColor means no tint.
         */
        Integer coverColor;
        Drawable background;
        int outlineColor;
        int textColor;
        Integer tintColor = null;
        /**
         * These flags decide whether onDraw paints the cover and, when there is no background, the
         * outline.
         */
        boolean hasCover;
        boolean hasStroke;
    }
}
