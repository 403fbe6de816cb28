/*
 * Routes handler messages to one wheel view by their what code: 1000 redraws it, 2000 starts a
 * fling-mode smooth scroll and 3000 reports the selected item.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelMessageHandler extends Handler {
    private final WheelView wheelView;

    public WheelMessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        // Any code other than these three is ignored.
        if (what != 1000) {
            if (what != 2000) {
                if (what == 3000) {
                    this.wheelView.onItemSelected();
                }
            } else {
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
            }
        } else {
            this.wheelView.invalidate();
        }
    }
}
