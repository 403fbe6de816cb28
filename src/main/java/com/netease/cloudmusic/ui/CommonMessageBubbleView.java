/*
 * Draws a badge as either a plain dot or a rounded text bubble. Until text is set it measures as a
 * dotSize square and paints a circle. setText switches it to bubble mode through applyBubbleStyle,
 * which installs a pill-shaped background, wraps the layout size and caches the text width that
 * onDraw uses to centre the text. The fill comes from getBubbleColor, which returns red whether
 * selected or not.
 */
package com.netease.cloudmusic.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import unnamed.ToolbarDimens;
import unnamed.StyleableRes;

public class CommonMessageBubbleView extends BadgeView {
    /**
     * This paint is the view's own, separate from getPaint(); it carries the text color and size
     * copied in applyBubbleStyle and is also used for the dot fill.
     */
    protected Paint paint;
    protected int dotSize;
    /**
     * Only applyBubbleStyle sets this and nothing here clears it, so a view never goes back to dot
     * mode.
     */
    protected boolean asBubble;
    protected float textWidth;
    protected boolean selected;
    protected Rect clipBounds = new Rect();


    public CommonMessageBubbleView(Context context, View view) {
        super(context, view);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotSize = getResources().getDimensionPixelSize(ToolbarDimens.bubbleDotSize);
    }

    public static int getBackgroundColor() {
        return getBubbleColor(false);
    }

    public static int getBubbleColor(boolean selected) {
        return Color.RED;
    }

    protected int getTextColor() {
        return Color.WHITE;
    }

    @Override
    protected int getPadding() {
        return 0;
    }

    public CommonMessageBubbleView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotSize = getResources().getDimensionPixelSize(ToolbarDimens.bubbleDotSize);
    }

    public CommonMessageBubbleView(Context context, AttributeSet attr) {
        super(context, attr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotSize = getResources().getDimensionPixelSize(ToolbarDimens.bubbleDotSize);
        TypedArray typedArray = context.obtainStyledAttributes(attr, StyleableRes.CommonMessageBubbleView);
        // The attribute overrides the dimension read just above; with no dotSize attribute the
        // same default resource value is kept.
        dotSize = typedArray.getDimensionPixelSize(StyleableRes.CommonMessageBubbleView_dotSize, getResources().getDimensionPixelSize(ToolbarDimens.bubbleDotSize));
        typedArray.recycle();
    }

    public CommonMessageBubbleView(Context context, View target, int gravity, int initialMargin) {
        super(context, target, gravity, initialMargin);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotSize = getResources().getDimensionPixelSize(ToolbarDimens.bubbleDotSize);
    }

    public void applyBubbleStyle() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // When the view has no layout params yet, or paint has not been assigned yet, the call
        // does nothing, and the view stays a dot until the next setText.
        if (params == null || paint == null) {
            return;
        }
        asBubble = true;
        setBackgroundDrawable(new BubbleBackgroundDrawable());
        setTextColor(getTextColor());
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int padding = NeteaseMusicUtils.dip2px(3.5f);
        setPadding(padding, 0, padding, 0);
        paint.setColor(getTextColor());
        paint.setTextSize(getTextSize());
        textWidth = paint.measureText(getText().toString());
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (asBubble) {
            getBackground().draw(canvas);
            // This baseline centres the glyphs in a box one textSize high. With textSize 20,
            // ascent -18 and descent 5, it is 10 + 6.5 = 16.5. The canvas is then shifted so that
            // box and the cached text width sit in the middle of the view.
            float baseLine = getTextSize() / 2f - (getPaint().descent() + getPaint().ascent()) / 2f;
            canvas.translate((getMeasuredWidth() - textWidth) / 2, (getMeasuredHeight() - getTextSize()) / 2);
            canvas.drawText(getText(), 0, getText().length(), 0, baseLine, paint);
        } else {
            canvas.getClipBounds(clipBounds);
            canvas.translate(clipBounds.left, clipBounds.top);
            paint.setColor(getBubbleColor(selected));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (asBubble) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Keeps the bubble at least round: a one-digit text measuring 14 wide and 18 high
            // becomes 18 by 18, while wider text keeps its own width.
            if (getMeasuredWidth() < getMeasuredHeight()) {
                setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
            }
        } else {
            // Dot mode ignores the parent's measure specs and always takes dotSize by dotSize.
            setMeasuredDimension(dotSize, dotSize);
        }
    }

    public void setDotSize(int dotSize) {
        // The new size is only stored and no layout is requested, so it takes effect at the next
        // measure pass.
        this.dotSize = dotSize;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (!asBubble) {
            applyBubbleStyle();
        } else {
            // The view is already a bubble, so only the cached width is refreshed to keep onDraw's
            // centring right for the new text.
            textWidth = paint.measureText(getText().toString());
        }
    }

    class BubbleBackgroundDrawable extends Drawable {
        private Paint paint;
        private RectF bounds;

        BubbleBackgroundDrawable() {
            super();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bounds = new RectF();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            bounds.set(getBounds());
            paint.setColor(getBubbleColor(CommonMessageBubbleView.this.selected));
            // A corner radius of half the view height gives fully round ends; the color is read
            // again from the outer view's selected state on every draw.
            canvas.drawRoundRect(bounds, CommonMessageBubbleView.this.getHeight() / 2,
                    CommonMessageBubbleView.this.getHeight() / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }
}
