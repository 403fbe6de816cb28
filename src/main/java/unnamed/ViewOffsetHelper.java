package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps a view moved by a left and top offset from where its parent laid it out. After each
 * layout, call onViewLayout so the offsets are applied again to the new layout position.
 */
public class ViewOffsetHelper {

    private final View view;

    private int layoutLeft;
    private int layoutTop;
    private int offsetLeft;
    private int offsetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void onViewLayout() {
        // Called right after the parent's layout, so the view stands at its laid-out position.
        layoutLeft = view.getLeft();
        layoutTop = view.getTop();
        applyOffsets();
    }

    private void applyOffsets() {
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
    }

    /** Returns true when the offset changed. */
    public boolean setOffsetTop(int offset) {
        if (offsetTop != offset) {
            offsetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /** Returns true when the offset changed. */
    public boolean setOffsetLeft(int offset) {
        if (offsetLeft != offset) {
            offsetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getOffsetTop() {
        return offsetTop;
    }

    public int getOffsetLeft() {
        return offsetLeft;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public int getLayoutLeft() {
        return layoutLeft;
    }
}
