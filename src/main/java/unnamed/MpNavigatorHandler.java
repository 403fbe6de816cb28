package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

/**
 * The bridge's "mp.navigator" module. It serves no method of its own yet, so each call is answered
 * 404.
 */
public class MpNavigatorHandler extends HandlerRegistry2 {

    public MpNavigatorHandler(JSBridgeDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected void registerHandlers() {
    }
}
