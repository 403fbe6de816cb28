/*
 * Rounds a view's corners in one of two ways chosen by shouldUseOutline. When it returns false, an
 * outline provider with clipping to the outline is installed. When it returns true, the view's
 * draw code must call clipCanvas so the canvas is clipped to a rounded path. The constructors call
 * attach at once, and attach and detach flip the clipped flag so that repeating either call does
 * nothing. create and fromAttributes return null when the radius is not positive.
 */
package com.netease.cloudmusic.ui.drawhelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

import com.netease.cloudmusic.utils.CompatibleUtils;
import com.netease.cloudmusic.utils.DimensionUtils;

import unnamed.StyleableRes;

public class RoundCornerHelper {
    /**
     * Used whenever a constructor is given a radius of 0.
     */
    private static final int defaultRadius = DimensionUtils.dpToPx(4f);
    final int radius;
    /**
     * Order, as fromAttributes builds it: top-left, top-right, bottom-left, bottom-right. Null
     * means every corner is rounded.
     */
    private final boolean[] cornerFlags;
    final Path clipPath = new Path();
    final RectF clipRect = new RectF();
    private boolean clipped;

    public RoundCornerHelper(View view) {
        this(view, defaultRadius);
    }

    public RoundCornerHelper(View view, int radius) {
        this(view, radius, null);
    }

    public RoundCornerHelper(View view, int radius, boolean[] cornerFlag) {
        this.radius = radius == 0 ? defaultRadius : radius;
        clipped = false;
        cornerFlags = cornerFlag;
        attach(view);
    }

    private boolean shouldUseOutline() {
        if (!CompatibleUtils.isVersionLollipopAndUp()) {
            return true;
        }
        // Below Lollipop, path clipping is always chosen. Above it, a four-entry array with at
        // least one true flag takes path clipping, since the outline provider here always rounds
        // all four corners. Null, a wrong length or all four flags false fall to the outline.
        return cornerFlags != null && cornerFlags.length == 4
                && (cornerFlags[0] || cornerFlags[1] || cornerFlags[2] || cornerFlags[3]);
    }

    public static RoundCornerHelper create(int radius, View view) {
        return radius > 0 ? new RoundCornerHelper(view, radius) : null;
    }

    public void detach(View view) {
        if (!clipped) return;
        clipped = false;
        if (!shouldUseOutline()) {
            // Puts back the framework's background-based outline and turns outline clipping off.
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            view.setClipToOutline(false);
        }
    }

    public void attach(View view) {
        if (clipped) return;
        clipped = true;
        if (!shouldUseOutline()) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void getOutline(View view, Outline outline) {
                    // The size is read on each outline query, so the rounded rect follows the
                    // view's current width and height.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
    }

    public void clipCanvas(Canvas canvas) {
        if (!clipped) return;
        // Path clipping runs only from Jelly Bean up, and on the outline route this method does
        // nothing, so it can be called on every draw either way.
        if (shouldUseOutline() && CompatibleUtils.isVersionJellyBeanAndUp()) {
            clipRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
            if (cornerFlags == null || cornerFlags.length != 4) {
                clipPath.reset();
                clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
            } else {
                buildRoundPath(canvas, clipPath, cornerFlags, radius);
            }
            canvas.clipPath(clipPath);
        }
    }

    /**
     * Traces the shape clockwise from the top edge. Each enabled corner becomes a quarter arc
     * inside a square two radii wide at that corner, and each disabled one becomes a straight line
     * to the corner point. Index 3 comes before index 2 because bottom-right precedes bottom-left
     * on a clockwise walk.
     */
    private void buildRoundPath(Canvas canvas, Path path, boolean[] cornerFlags, int radius) {
        path.reset();
        if (cornerFlags[0]) {
            path.moveTo(radius, 0);
        } else {
            path.moveTo(0, 0);
        }
        // top-right corner
        if (cornerFlags[1]) {
            path.arcTo(canvas.getWidth() - 2 * radius, 0, canvas.getWidth(), 2 * radius, 270, 90, false);
        } else {
            path.lineTo(canvas.getWidth(), 0);
        }
        // bottom-right corner
        if (cornerFlags[3]) {
            path.arcTo(canvas.getWidth() - 2 * radius, canvas.getHeight() - 2 * radius,
                    canvas.getWidth(), canvas.getHeight(), 0, 90, false);
        } else {
            path.lineTo(canvas.getWidth(), canvas.getHeight());
        }
        // bottom-left corner
        if (cornerFlags[2]) {
            path.arcTo(0, canvas.getHeight() - 2 * radius, 2 * radius, canvas.getHeight(), 90, 90, false);
        } else {
            path.lineTo(0, canvas.getHeight());
        }
        // top-left corner
        if (cornerFlags[0]) {
            path.arcTo(0, 0, 2 * radius, 2 * radius, 180, 90, false);
        } else {
            path.lineTo(0, 0);
        }
        path.close();
    }

    public static RoundCornerHelper fromAttributes(View view, Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.CMRoundedCorner, 0, 0);
        final int radius = a.getDimensionPixelSize(StyleableRes.CMRoundedCorner_cmRoundedCorner, 0);
        boolean enableTopLeft = a.getBoolean(StyleableRes.CMRoundedCorner_enableTopLeft, true);
        boolean enableTopRight = a.getBoolean(StyleableRes.CMRoundedCorner_enableTopRight, true);
        boolean enableBottomLeft = a.getBoolean(StyleableRes.CMRoundedCorner_enableBottomLeft, true);
        boolean enableBottomRight = a.getBoolean(StyleableRes.CMRoundedCorner_enableBottomRight, true);
        // All four enabled yields null flags, which selects the outline route on Lollipop and up.
        // Disabling some but not all corners yields an array that forces path clipping.
        boolean[] corners = enableTopLeft && enableTopRight && enableBottomLeft && enableBottomRight ?
                null : new boolean[]{enableTopLeft, enableTopRight, enableBottomLeft, enableBottomRight};
        // A missing or zero radius attribute gives null here, unlike the constructor, which swaps
        // 0 for the 4 dp default.
        RoundCornerHelper cornerHelper = (radius > 0) ? new RoundCornerHelper(view, radius, corners) : null;
        a.recycle();
        return cornerHelper;
    }
}
