/*
 * Widens the base bridge handler's bundle check: it accepts RN bundle types as well as anything
 * the base handler already accepts.
 */
package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler;

public abstract class AbstractRnHandler extends BaseHandler {
    public AbstractRnHandler(JSBridgeDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public boolean offer(BundleType type) {
        return super.offer(type) || type == BundleType.RN;
    }
}
