/*
 * Lays out several drawables in one horizontal row and draws them as a single drawable. The
 * constructors fill the drawables array, and updateSize caches the row's intrinsic width and
 * height. The width is the child widths plus spacing between non-null children, and the height is
 * the tallest child. draw reads those cached sizes, so refreshSize or setSpacing has to run after
 * the array or a child's size changes. Null entries are skipped everywhere, alpha and color filter
 * go to each non-null child, and the constant state builds a new row over the same drawables
 * array.
 */
package com.netease.cloudmusic.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import unnamed.DrawableWrapper3;

public class DrawableRow extends Drawable {
    public Drawable[] drawables;
    private int totalWidth;
    private int maxHeight;
    /**
     * Set as the callback of every non-null child each time updateSize runs.
     */
    private final DrawableWrapper3 callback = new DrawableWrapper3(this);
    private final Rect bounds = new Rect();
    private int spacing = NeteaseMusicUtils.dip2px(3.0f);
    private RowConstantState constantState;
    // 1 aligns the drawables to the bottom, any other value centers them vertically
    private int gravity;

    public DrawableRow(int gravity, Drawable... drawables) {
        this.gravity = gravity;
        this.drawables = drawables;
        updateSize();
    }

    public DrawableRow(Drawable... drawables) {
        // A gravity of 2 is not 1, so rows built by this and the next constructor center their
        // children vertically.
        gravity = 2;
        this.drawables = drawables;
        updateSize();
    }

    public DrawableRow(Context context, int... ids) {
        gravity = 2;
        drawables = new Drawable[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A resource id of 0 leaves a null slot, which sizing and drawing both skip.
            drawables[i] = ids[i] != 0 ? context.getResources().getDrawable(ids[i]) : null;
        }
        updateSize();
    }

    public void refreshSize() {
        updateSize();
    }

    private void updateSize() {
        if (drawables == null || drawables.length == 0) {
            totalWidth = 0;
            maxHeight = 0;
        } else {
            int width = 0, height = 0;
            boolean first = true;
            for (int i = 0; i < drawables.length; i++) {
                Drawable drawable = drawables[i];
                if (drawable != null) {
                    drawable.setCallback(callback);
                    // Spacing is added only before the second and later non-null children.
                    // Example: widths 10, 20, null, 30 with spacing 3 give 10 + 23 + 33 = 66.
                    width += drawable.getIntrinsicWidth() + (first ? 0 : spacing);
                    first = false;
                    height = Math.max(height, drawable.getIntrinsicHeight());
                }
            }
            totalWidth = width;
            maxHeight = height;
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return maxHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return totalWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawables == null || drawables.length == 0) return;
        for (int i = 0; i < drawables.length; i++) {
            Drawable drawable = drawables[i];
            if (drawable == null) continue;
            // Each child is drawn at its intrinsic size from the current canvas origin, and the
            // row's own bounds are not read.
            bounds.left = 0;
            bounds.right = drawable.getIntrinsicWidth();
            bounds.top = 0;
            bounds.bottom = drawable.getIntrinsicHeight();
            drawables[i].setBounds(bounds);
            canvas.save();
            if (gravity == 1) {
                // Bottom alignment with maxHeight 24 and a child 16 high moves the child down 8,
                // where the centered branch below moves it down 4.
                canvas.translate(0, maxHeight - drawable.getIntrinsicHeight());
            } else {
                canvas.translate(0, (maxHeight - drawable.getIntrinsicHeight()) / 2);
            }
            drawables[i].draw(canvas);
            canvas.restore();
            // The horizontal step falls outside save/restore, so steps add up and the next child
            // starts after this one plus spacing. A null child adds no step, matching updateSize.
            if (i != drawables.length - 1)
                canvas.translate(bounds.right + spacing - bounds.left, 0);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        refreshSize();
        invalidateSelf();
    }

    @Nullable
    @Override
    public ConstantState getConstantState() {
        // Created on first request and returned again on every later call.
        if (constantState == null) {
            constantState = new RowConstantState();
        }
        return constantState;
    }

    class RowConstantState extends ConstantState {
        @Override
        @NonNull
        public Drawable newDrawable() {
            // The copy gets this row's drawables array and its Drawable instances, and its
            // updateSize sets their callback to the copy's callback object.
            DrawableRow row = new DrawableRow(gravity, drawables);
            // Spacing is applied after construction because the constructor starts from the 3 dp
            // default.
            row.setSpacing(spacing);
            return row;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
