/*
 * Builds a view's background from styled attributes. fromAttributes reads them once into
 * ShapeAttrs, and the setters may overwrite some of them. updateBackground turns the current
 * values into a solid or gradient GradientDrawable, shapes it, and wraps it in an enabled/disabled
 * StateListDrawable when a disabled color is set. Two width methods adjust a width MeasureSpec
 * from the ratio and the maximum width. The setters only change ShapeAttrs, and nothing is redrawn
 * until updateBackground runs again.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBackgroundHelper {
    /**
     * Sentinel for an unset color. A real color whose int value equals Integer.MIN_VALUE cannot be
     * told apart from unset.
     */
    public static int noColor = Integer.MIN_VALUE;
    private View view;
    private ShapeAttrs attrs;

    public ShapeBackgroundHelper(View view, AttributeSet attrs) {
        this.view = view;
        // Attributes are read once here, and a null AttributeSet yields the defaults.
        this.attrs = ShapeAttrs.fromAttributes(view.getContext(), attrs);
    }

    private GradientDrawable applyShape(GradientDrawable drawable, ShapeAttrs attrs) {
        // A circle ignores radius and radiusMode. Any radiusMode other than 0, 1 or 2 leaves the
        // corners square.
        if (attrs.circle) {
            drawable.setShape(GradientDrawable.OVAL);
        } else {
            if (attrs.radiusMode == 0) {
                //四周都有圆角
                drawable.setCornerRadius(attrs.radius);
            }

            if (attrs.radiusMode == 1) {
                //顶部圆角
                applyCornerRadii(drawable, attrs.radius, attrs.radius, 0, 0);
            }

            if (attrs.radiusMode == 2) {
                //底部圆角
                applyCornerRadii(drawable, 0, 0, attrs.radius, attrs.radius);
            }
        }
        drawable.setStroke(attrs.strokeWidth, attrs.strokeColor);
        return drawable;
    }

    public void updateBackground() {
        GradientDrawable background;
        // A gradient needs both a start and an end color. With only one of them set, the solid
        // btnColor path is taken and the gradient colors are ignored.
        if (attrs.startColor != noColor && attrs.endColor != noColor) {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            // orientation must be an enum constant name such as TOP_BOTTOM. A bad name throws, the
            // stack trace is printed and the LEFT_RIGHT default stays.
            if (!TextUtils.isEmpty(attrs.orientation)) {
                try {
                    orientation = GradientDrawable.Orientation.valueOf(attrs.orientation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (attrs.centerColor != noColor) {
                background = new GradientDrawable(
                        orientation,
                        new int[]{attrs.startColor, attrs.centerColor, attrs.endColor});
            } else {
                background = new GradientDrawable(
                        orientation,
                        new int[]{attrs.startColor, attrs.endColor});
            }

            background.setGradientCenter(0.5f, 0.5f);
        } else {
            background = new GradientDrawable();
            background.setColor(attrs.btnColor);
        }

        applyShape(background, attrs);

        Drawable drawable;
        // When a disabled color is set, the disabled state gets a solid drawable with the same
        // shape and stroke, even when the enabled background is a gradient.
        if (attrs.disableBtnColor != Integer.MIN_VALUE) {
            StateListDrawable selectorDrawable = new StateListDrawable();
            GradientDrawable disabledDrawable = new GradientDrawable();
            disabledDrawable.setColor(attrs.disableBtnColor);
            applyShape(disabledDrawable, attrs);
            // StateListDrawable picks the first matching entry, so the enabled entry goes first
            // and the negated state_enabled entry catches every other state.
            selectorDrawable.addState(new int[]{android.R.attr.state_enabled}, background);
            selectorDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
            drawable = selectorDrawable;
        } else {
            drawable = background;
        }
        view.setBackground(drawable);
    }

    /*
     * 根据父容器的宽度和宽度占比参数, 计算出实际的宽度
     * */
    public int computeRatioWidth(int widthSpec, int defaultWidthSpec) {
        // Width is the parent width divided by ratio, returned as an exact spec. For example, a
        // widthSpec of size 1080 with ratio 3 gives 360 EXACTLY. A ratio of 0 or less returns
        // defaultWidthSpec unchanged.
        if (attrs.ratio > 0) {
            int parentW = View.MeasureSpec.getSize(widthSpec);
            int currentW = (int) (parentW / attrs.ratio);
            return View.MeasureSpec.makeMeasureSpec(currentW, View.MeasureSpec.EXACTLY);
        }
        return defaultWidthSpec;
    }

    public int limitMaxWidth(int defaultWidthSpec, int heightSpec) {
        // maxWidth is -1 when the attribute is absent, or 0 with no AttributeSet, and either value
        // turns the limit off. Otherwise a size above it is replaced by an exact spec of maxWidth;
        // for example, size 800 with maxWidth 600 gives 600 EXACTLY. Only the size is compared,
        // not the mode.
        if (attrs.maxWidth > 0) {
            int parentW = View.MeasureSpec.getSize(defaultWidthSpec);
            if (parentW > attrs.maxWidth) {
                return View.MeasureSpec.makeMeasureSpec(attrs.maxWidth, View.MeasureSpec.EXACTLY);
            }
        }
        return defaultWidthSpec;
    }

    private void applyCornerRadii(
            GradientDrawable gd,
            float topRadius,
            float radius1,
            float radius2,
            float radius3) {
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // the four parameters map to those corners in order. radiusMode 2 passes (0, 0, r, r),
        // which rounds the bottom two corners.
        gd.setCornerRadii(
                new float[]{
                        topRadius,
                        topRadius,
                        radius1,
                        radius1,
                        radius2,
                        radius2,
                        radius3,
                        radius3});
    }

    public void setCircle(boolean circle) {
        attrs.setCircle(circle);
    }

    public void setBtnColor(int btnColor) {
        attrs.setBtnColor(btnColor);
    }

    public void setRadius(int radius) {
        attrs.setRadius(radius);
    }

    public void setRadiusMode(int radiusMode) {
        attrs.setRadiusMode(radiusMode);
    }

    /**
     * The int ratio is widened to a float, so fractional ratios can only come from the attribute.
     */
    public void setRatio(int ratio) {
        attrs.setRatio(ratio);
    }

    public void setStrokeColor(int strokeColor) {
        attrs.setStrokeColor(strokeColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        attrs.setStrokeWidth(strokeWidth);
    }

    public static class ShapeAttrs {
        private boolean circle;
        private int btnColor;//按钮颜色
        private int radius = 0;//半径
        private int radiusMode;//0四角 1上面两个 2下面两个
        private float ratio;
        private int strokeColor;//描边颜色
        private int strokeWidth;//描边粗细
        private int startColor = noColor;
        private int endColor = noColor;
        private int centerColor = noColor;
        private String orientation;
        private int disableBtnColor = noColor;
        private int maxWidth;

        /**
         * Returns the defaults when attrs or the TypedArray is null: no gradient or disabled
         * colors, radius 0, ratio 0 and maxWidth 0.
         */
        public static ShapeAttrs fromAttributes(Context context, AttributeSet attrs) {
            ShapeAttrs config = new ShapeAttrs();
            if (attrs == null) {
                return config;
            }
            TypedArray a = context.obtainStyledAttributes(
                    attrs,
                    StyleableRes.ColorTextView);
            if (a == null) {
                return config;
            }

            config.radius = a.getDimensionPixelSize(StyleableRes.ColorTextView_ct_radius, 0);
            // Transparent is the default for btnColor and strokeColor, while the gradient and
            // disabled colors default to noColor so that their absence can be detected.
            int defaultColor = context.getResources().getColor(android.R.color.transparent);
            //按钮颜色
            config.btnColor =
                    a.getColor(StyleableRes.ColorTextView_ct_btnColor, defaultColor);
            //是否圆形
            config.circle = a.getBoolean(StyleableRes.ColorTextView_ct_circle, false);
            //描边粗细
            config.strokeWidth =
                    a.getDimensionPixelSize(StyleableRes.ColorTextView_ct_stroke, 0);
            //描边颜色
            config.strokeColor =
                    a.getColor(StyleableRes.ColorTextView_ct_strokeColor, defaultColor);
            //0四角 1上面两个 2下面两个
            config.radiusMode = a.getInt(StyleableRes.ColorTextView_ct_radiusMode, 0);

            config.ratio = a.getFloat(StyleableRes.ColorTextView_ct_ratio, 0f);
            config.disableBtnColor = a.getColor(StyleableRes.ColorTextView_ct_disable_btn_color, ShapeBackgroundHelper.noColor);

            config.startColor = a.getColor(StyleableRes.ColorTextView_ct_start_color, ShapeBackgroundHelper.noColor);
            config.centerColor = a.getColor(StyleableRes.ColorTextView_ct_center_color, ShapeBackgroundHelper.noColor);
            config.endColor = a.getColor(StyleableRes.ColorTextView_ct_end_color, ShapeBackgroundHelper.noColor);
            config.orientation = a.getString(StyleableRes.ColorTextView_ct_orientation);

            config.maxWidth = a.getDimensionPixelOffset(StyleableRes.ColorTextView_max_width, -1);

            // The TypedArray is recycled only after every value has been read, because it must not
            // be read afterwards.
            a.recycle();

            return config;
        }

        public void setCircle(boolean circle) {
            this.circle = circle;
        }

        public void setBtnColor(int btnColor) {
            this.btnColor = btnColor;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setRadiusMode(int radiusMode) {
            this.radiusMode = radiusMode;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public void setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
        }

        public void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
        }
    }
}
