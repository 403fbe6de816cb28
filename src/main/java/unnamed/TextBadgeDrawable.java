/*
 * Draws a fixed-size pill badge: a rounded outline, a fill inset by the stroke width, and one line
 * of text centered inside. The size comes from two dp constants through the intrinsic width and
 * height, and draw paints into that area starting from the canvas origin. The paints are set up
 * once in the constructor. setText and setTextResId only replace the string that the next draw
 * uses.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.StringUtils;

public class TextBadgeDrawable extends Drawable {

    private final static int BADGE_WIDTH = NeteaseMusicUtils.dip2px(28);
    private final static int BADGE_HEIGHT = NeteaseMusicUtils.dip2px(14);

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG
            | Paint.LINEAR_TEXT_FLAG);

    private String text = "";

    /**
     * Initialized to the intrinsic size and reset on every draw, so one object is reused instead
     * of being allocated per frame.
     */
    private RectF bounds = new RectF(0, 0, getIntrinsicWidth(), getIntrinsicHeight());

    public TextBadgeDrawable() {
        initPaints();
    }

    private void initPaints() {
        fillPaint.setColor(0x26000000);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);
        strokePaint.setColor(0xcdffffff);

        // The 9 sp text size is converted to pixels with the application's display metrics.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                9, ApplicationWrapper.getInstance().getResources().getDisplayMetrics()));
        textPaint.setColor(ApplicationWrapper.getInstance().getResources().getColor(CommonColors.iconColorNormalImage1));
    }

    private Rect textBounds = new Rect();

    @Override
    public void draw(Canvas canvas) {
        // Blank text draws nothing at all, not even the outline.
        if (StringUtils.isBlank(text)) {
            return;
        }
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        final int textHeight = fm.bottom - fm.top;
        final float heightDIV2 = getIntrinsicHeight() / 2f;
        // Using half the height as the corner radius rounds each short side into a full
        // semicircle.
        final int radius = getIntrinsicHeight() / 2;
        final int textWidthPadding = getIntrinsicWidth() - textBounds.width();
        // Halving the spare width centers the measured text horizontally.
        int leftPadding = textWidthPadding >> 1;
        // Gives the baseline that centers the font's top-to-bottom span; fm.top is negative.
        // Example: with a height of 28 px, top -10 and bottom 3, textHeight is 13, so the baseline
        // is 14 - 6 + 10 = 18.
        int topPadding  = (int) (heightDIV2 - (textHeight>> 1) - fm.top);

        bounds.set(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        canvas.drawRoundRect(bounds, radius, radius, strokePaint);
        float strokeWidth = strokePaint.getStrokeWidth();
        // The fill is inset by the stroke width so it sits inside the outline drawn just before.
        bounds.set(strokeWidth, strokeWidth
                , getIntrinsicWidth() - strokeWidth, getIntrinsicHeight() - strokeWidth);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        canvas.drawText(text, leftPadding, topPadding, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setTextResId(int resId) {
        setText(ApplicationWrapper.getInstance().getString(resId));
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getIntrinsicHeight() {
        return BADGE_HEIGHT;
    }

    @Override
    public int getIntrinsicWidth() {
        return BADGE_WIDTH;
    }
}
