package unnamed;

import com.netease.appcommon.ui.marcopolo.MarcoPoloPopup;
import com.netease.appcommon.ui.marcopolo.MarcoPoloTip;

/**
 * One tip handed to MarcoPoloQueue: the tip to show, how it is shown (mode 0 cancelable, 1
 * non-cancelable) and, when delay is positive, after how many milliseconds it dismisses itself.
 */
public class MarcoPoloItem {
    public MarcoPoloTip tip;
    public int mode;
    public long delay;

    private MarcoPoloPopup popup;
    private boolean done;

    /**
     * Remembers the popup the queue showed this item in, so that dismiss can close it.
     */
    public void attach(MarcoPoloPopup popup) {
        this.popup = popup;
    }

    /**
     * True once the item was dismissed; the queue then stops retrying to show it.
     */
    public boolean isDone() {
        return done;
    }

    public void dismiss() {
        done = true;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
