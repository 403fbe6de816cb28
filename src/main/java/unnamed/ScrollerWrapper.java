/*
 * FlingScroller subclass whose computeOffset forwards to the inherited scroller's
 * computeScrollOffset and returns its result unchanged.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ScrollerWrapper extends FlingScroller {
    public ScrollerWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean computeOffset() {
        return scroller.computeScrollOffset();
    }
}
