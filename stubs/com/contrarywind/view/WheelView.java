// Stand-in for the wheel of Android-PickerView (com.contrarywind.view, not served by the registry): a plain wheel of text items.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A vertical wheel of items scrolled by totalScrollY; the item at the centre line is the selected one. */
public class WheelView extends View {
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private float itemHeight;
    private float totalScrollY;
    private int initPosition;
    private int selectedItem;
    private boolean loop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        itemHeight = 40 * density;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getInitPosition() {
        return initPosition;
    }

    public boolean isLoop() {
        return loop;
    }

    /** Stops a running scroll; this wheel runs none of its own. */
    public void cancelFuture() {
    }

    /** Snaps to the nearest item. */
    public void smoothScroll(ACTION action) {
        if (itemHeight > 0) {
            totalScrollY = Math.round(totalScrollY / itemHeight) * itemHeight;
        }
        onItemSelected();
        invalidate();
    }

    /** Takes the item at the centre line as the selected one. */
    public void onItemSelected() {
        if (items.isEmpty()) {
            selectedItem = 0;
            return;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        selectedItem = loop ? Math.floorMod(index, items.size()) : Math.max(0, Math.min(items.size() - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty() || itemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        int first = (int) Math.floor((-centerY + totalScrollY) / itemHeight) + initPosition - 1;
        int last = (int) Math.ceil((centerY + totalScrollY) / itemHeight) + initPosition + 1;
        for (int i = first; i <= last; i++) {
            int index = loop ? Math.floorMod(i, items.size()) : i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + (i - initPosition) * itemHeight - totalScrollY;
            canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
