/*
 * Abstract base passing its JSBridgeDispatcher straight to HandlerRegistry2's constructor.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher

abstract class BaseJsBridgeHandler2(dispatcher: JSBridgeDispatcher) :
    HandlerRegistry2(dispatcher)
