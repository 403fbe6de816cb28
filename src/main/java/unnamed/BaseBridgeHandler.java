/*
 * Bridge handler base that accepts every bundle type its parent accepts and also accepts
 * BundleType.RN, passing the dispatcher straight to the parent.
 */
package unnamed;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

public abstract class BaseBridgeHandler extends HandlerRegistry2 {
    public BaseBridgeHandler(JSBridgeDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public boolean offer(BundleType webType) {
        return super.offer(webType) || webType == BundleType.RN;
    }
}
