/*
 * Abstract step over Gift values that keeps a Handler and a string-keyed map of Runnables for
 * subclasses. prepare supplies a fresh GiftSendResultHandler when given null, and otherwise
 * returns the given one unchanged.
 */
package unnamed;

import android.os.Handler;

import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.send.GiftSendPresenter;

import java.util.Map;

public abstract class GiftRequestTask extends BaseSegment<Gift, GiftSendResultHandler> {

    protected final Handler handler;

    protected final Map<String, Runnable> actionsByKey;

    public GiftRequestTask(GiftSendPresenter presenter, Map<String, Runnable> actionsByKey, Handler handler) {
        super(presenter);
        this.actionsByKey = actionsByKey;
        this.handler = handler;
    }

    @Override
    protected GiftSendResultHandler prepare(GiftSendResultHandler state) {
        return state == null ? new GiftSendResultHandler() : state;
    }
}
