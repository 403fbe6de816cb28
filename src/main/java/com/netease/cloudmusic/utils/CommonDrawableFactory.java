package com.netease.cloudmusic.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.netease.cloudmusic.common.ApplicationWrapper;

import unnamed.ToolbarDimens;

/**
 * 公用 {@link Drawable} 创建工厂
 */
public class CommonDrawableFactory {

    /**
     * 创建矢量资源 Drawable
     *
     * @param resId 资源id
     * @return {@link Drawable}
     */
    public static Drawable createVectorDrawable(@DrawableRes int resId) {
        // resId must be a vector drawable resource, because VectorDrawableCompat.create returns
        // null when it cannot parse one.
        return VectorDrawableCompat.create(ApplicationWrapper.getInstance().getResources(), resId, null);
    }

    /**
     * 创建以点击状态为alhpa值变化的选择状态Drawable
     *
     * @param resId 资源id
     */
    @Deprecated
    public static Drawable createCommonVectorStateListDrawable(@DrawableRes int resId) {
        return createCommonVectorStateListDrawable(resId, 0);
    }

    /**
     * 创建以点击状态为alhpa值变化的选择状态Drawable
     *
     * @param resId     资源id
     * @param colorNorm 未选中的Tint color，无需 tint 时传 0 即可
     */
    @Deprecated
    public static Drawable createCommonVectorStateListDrawable(@DrawableRes int resId, @ColorInt int colorNorm) {
        Drawable vectorDrawable;
        // A tint of 0 means "no tint", so fully transparent black can never be used as a tint
        // here.
        if (colorNorm != 0) {
            vectorDrawable = TintDrawableHelper.tintVectorDrawable(resId, colorNorm);
        } else {
            vectorDrawable = createVectorDrawable(resId);
        }

        // The vector is rasterized once at its intrinsic size, so it loses sharpness if later
        // scaled up. createBitmap rejects a width or height of 0 or less.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw(), because a drawable's default bounds are empty and it
        // would paint nothing.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        // The same pair of values is used by createCommonStateListDrawable and
        // newCreateCommonVectorStateListDrawable. Keep them together so all variants look alike.
        return StateListFactory.newSelector(
                new BitmapDrawable(bitmap),
                127,
                76
        );
    }

    /**
     * 创建以点击状态为颜色变化的选择状态Drawable
     *
     * @param resId 资源id
     */
    public static Drawable createColorDrawableStateListDrawable(@DrawableRes int resId) {
        // This uses a different pair from the alpha-based selectors, so the two styles are not
        // interchangeable.
        return StateListFactory.newSelector(
                resId,
                229,
                -1
        );
    }

    /**
     * 创建以点击状态为alhpa值变化的选择状态Drawable
     *
     * @param resId 资源id
     */
    public static Drawable createCommonStateListDrawable(@DrawableRes int resId) {
        return StateListFactory.newSelector(
                resId,
                127,
                76
        );
    }

    /**
     * 创建以点击状态为alhpa值变化的选择状态矢量 Drawable
     *
     * @param resId 资源id
     */
    public static Drawable newCreateCommonVectorStateListDrawable(@DrawableRes int resId) {
        return newCreateCommonVectorStateListDrawable(resId, 0);
    }

    /**
     * 创建以点击状态为alhpa值变化的选择状态矢量 Drawable
     *
     * @param resId     资源id
     * @param colorNorm 未选中的Tint color，无需 tint 时传 0 即可
     */
    public static Drawable newCreateCommonVectorStateListDrawable(@DrawableRes int resId, @ColorInt int colorNorm) {
        Drawable vectorDrawable;
        if (colorNorm != 0) {
            vectorDrawable = TintDrawableHelper.tintVectorDrawable(resId, colorNorm);
        } else {
            vectorDrawable = createVectorDrawable(resId);
        }

        // Unlike the deprecated variant, the vector is passed through without rasterizing, so it
        // stays sharp at any size.
        return StateListFactory.newSelector(
                vectorDrawable,
                127,
                76
        );
    }

    /**
     * 创建点状 Drawable
     *
     * @param color  颜色
     * @param radius 点的半径
     * @return 点状Drawable
     */
    public static GradientDrawable createDotDrawable(int color, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        // Bounds are set here so the dot can be drawn without a view sizing it. Radius 4 gives an
        // 8x8 oval. The other factories leave bounds to the caller.
        gradientDrawable.setBounds(0, 0,  radius * 2, radius * 2);
        return gradientDrawable;
    }

    /**
     * 创建圆角Drawable
     *
     * @param color  颜色
     * @param radius 圆角半径
     * @return 圆角Drawable
     */
    public static GradientDrawable createRoundCornerDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 创建圆角描边Drawable
     *
     * @param strokeWidth 描边宽度
     * @param strokeColor 描边颜色
     * @param color       颜色
     * @param radius      圆角半径
     * @return 圆角Drawable
     */
    public static GradientDrawable createRoundCornerStrokeDrawable(int strokeWidth, int strokeColor, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 创建圆角描边Drawable
     *
     * @param strokeWidth 描边宽度
     * @param strokeColor 描边颜色
     * @param color       颜色
     * @return 圆角Drawable
     */
    public static GradientDrawable createRoundCornerStrokeDrawable(int strokeWidth, int strokeColor, int color) {
        // The radius defaults to the ToolbarDimens.imageRadius dimension converted to pixels.
        return createRoundCornerStrokeDrawable(strokeWidth, strokeColor, color,
                NeteaseMusicUtils.dimen2px(ToolbarDimens.imageRadius));
    }

    /**
     * 创建圆角Drawable
     *
     * @param color        颜色
     * @param radius       圆角半径
     * @param strokeColor  边框颜色
     * @param strokeWidth  边框宽度
     * @param dashWidth    线段的宽度，设为0时表示实线
     * @param dashGap      线段之间的间隔宽度，设为0时表示实线
     * @return 圆角Drawable
     */
    public static GradientDrawable createCircleDrawable(int color, int radius, int strokeColor, int strokeWidth, float dashWidth, float dashGap) {
        // The shape stays the default rectangle. It looks circular only when radius is at least
        // half the shorter side.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        // No border is drawn unless width and color are both non-zero and both dash values are
        // non-negative. Dash values of 0 give a solid line.
        if (strokeWidth != 0 && strokeColor != 0 && dashWidth >= 0 && dashGap >= 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        }
        return gradientDrawable;
    }

    /**
     * 创建圆角Drawable
     *
     * @param color       颜色
     * @param radius      圆角半径
     * @param strokeColor 边框颜色
     * @param strokeWidth 边框宽度
     * @return 圆角Drawable
     */
    public static GradientDrawable createCircleDrawable(int color, int radius, int strokeColor, int strokeWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        // A transparent (0) stroke color counts as "no border".
        if (strokeWidth != 0 && strokeColor != 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        return gradientDrawable;
    }

    /**
     * 创建描边Drawable
     *
     * @param strokeWidth 描边宽度
     * @param strokeColor 描边颜色
     * @param color       颜色
     * @return GradientDrawable
     */
    public static GradientDrawable createStrokeDrawable(int strokeWidth, int strokeColor, int color) {
        // Default rectangle with no corner radius, so the corners are square.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(color);
        return drawable;
    }


    /**
     * 创建顶部圆角Drawable
     *
     * @param color  颜色
     * @param radius 半径(目前只支持相等半径)
     */
    public static Drawable createTopRounedCornerDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形

        float[] radii = new float[8]; // 圆角弧度（顺时针）
        radii[0] = radius; // 左上角 X
        radii[1] = radius; // 左上角 Y
        radii[2] = radius; // 右上角 X
        radii[3] = radius; // 右上角 Y
        radii[4] = 0; // 右下角 X
        radii[5] = 0; // 右下角 Y
        radii[6] = 0; // 左下角 X
        radii[7] = 0; // 左下角 Y

        // Corner pairs go clockwise from top-left, so radius 8 gives {8,8,8,8,0,0,0,0}.
        drawable.setCornerRadii(radii);
        drawable.setColor(color);

        return drawable;
    }

    /**
     * 创建自定义圆角Drawable
     *
     * @param color  颜色
     * @param radius 半径(目前只支持相等半径)
     */
    public static Drawable createCustomRounedCornerDrawable(int color, int radius, boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形

        float[] radii = new float[8]; // 圆角弧度（顺时针）
        // Each corner is independent. All false gives a plain rectangle.
        radii[0] = leftTop ? radius : 0; // 左上角 X
        radii[1] = leftTop ? radius : 0; // 左上角 Y
        radii[2] = rightTop ? radius : 0; // 右上角 X
        radii[3] = rightTop ? radius : 0; // 右上角 Y
        radii[4] = rightBottom ? radius : 0; // 右下角 X
        radii[5] = rightBottom ? radius : 0; // 右下角 Y
        radii[6] = leftBottom ? radius : 0; // 左下角 X
        radii[7] = leftBottom ? radius : 0; // 左下角 Y

        drawable.setCornerRadii(radii);
        drawable.setColor(color);

        return drawable;
    }
}
