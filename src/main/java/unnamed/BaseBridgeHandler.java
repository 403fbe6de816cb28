package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

public abstract class BaseBridgeHandler extends BridgeBaseHandler {
    public BaseBridgeHandler(JSBridgeDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public boolean accepts(WebType webType) {
        // Accepts RN in addition to every type the parent accepts.
        return super.accepts(webType) || webType == WebType.RN;
    }
}
