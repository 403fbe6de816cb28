/*
 * Adapts Android's OverScroller to the ScrollerProxy interface and forwards fling, position,
 * finish and abort calls to the single scroller it owns. Callers start a fling, then call
 * computeOffset each frame and read getCurrentX/Y until it returns false.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class FlingScroller extends ScrollerProxy {

    protected final OverScroller scroller;
    private boolean finishPending = false;

    public FlingScroller(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public int getCurrentX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrentY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    /**
     * Returns true while the fling is still animating, and each call moves the scroller's current
     * position up to the present time.
     */
    @Override
    public boolean computeOffset() {
        if (finishPending) {
            scroller.computeScrollOffset();
            finishPending = false;
        }
        return scroller.computeScrollOffset();
    }

    @Override
    public void abortScroll(boolean immediately) {
        // The flag goes straight to forceFinished, so true stops both axes at their current
        // positions and false clears the finished state.
        scroller.forceFinished(immediately);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                      int maxY, int overflowX, int overflowY) {

        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overflowX, overflowY);
    }

}
