/*
 * Drawable that tiles a text watermark over its bounds at an angle. Setters configure text, paint
 * size and color, rotation and gaps. draw measures the text and fills in any negative gap from the
 * bounds diagonal and text width. It then rotates the canvas and draws rows of text, shifting
 * every other row by one text width when staggered is set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WatermarkDrawable extends Drawable {

    private String text;
    private float textSize;
    private int textColor;
    /**
     * -1 means unset: initSpacing replaces a negative gap on the first draw, and that value then
     * stays until a setter changes it.
     */
    private int horizontalGap = -1;
    private int verticalGap = -1;
    private float rotation;
    private Paint paint;
    private boolean staggered;

    public WatermarkDrawable() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private void initSpacing(int diagonalLen, int textWidth) {
        if (verticalGap < 0) {
            // Example: 300 by 400 bounds give a diagonal of 500, so the vertical gap is 83 after
            // integer division.
            verticalGap = diagonalLen / 6;
        }

        if (horizontalGap < 0) {
            // Example: text 100 px wide gives a horizontal gap of 180.
            horizontalGap = (int)Math.round(textWidth * 1.8);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int width = getBounds().right;
        int height = getBounds().bottom;
        // Rows continue down to the diagonal length, which is at least as long as either side of
        // the bounds.
        int diagonalLen = (int)Math.sqrt((width * width) + (height * height));

        // measureText needs non-null text, so setText must be called before the first draw.
        float textWidth = paint.measureText(text);
        initSpacing(diagonalLen, Math.round(textWidth));

        canvas.drawColor(Color.TRANSPARENT);
        canvas.save();
        canvas.rotate(rotation);

        // Each row starts one width left of the origin and runs until x reaches width, so it spans
        // twice the width.
        float ox = -width;//在全屏时position的开始位置
        int oy = verticalGap;//在全屏时position的开始位置

        int line = -1;
        // Row step is the vertical gap plus 1.2 times the text size, truncated to int; for
        // example, a gap of 83 and a size of 40 give a step of 131.
        for (int py = oy; py <= diagonalLen; py = (int)(py + (verticalGap + textSize * 1.2))) {
            line++;
            float px = ox;
            if (staggered) {
                // Odd rows shift right by one text width, giving a brick pattern.
                px = ox + (line % 2) * textWidth;
            }
            // Requiring a positive step stops the row loop from running forever when text width
            // plus gap is zero or negative.
            while (px < width && textWidth + horizontalGap > 0) {
                canvas.drawText(text, px, py, paint);
                px += (textWidth + horizontalGap);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        paint.setColor(textColor);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setVerticalGap(int verticalGap) {
        this.verticalGap = verticalGap;
    }

    public void setHorizontalGap(int horizontalGap) {
        this.horizontalGap = horizontalGap;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
