/*
 * Abstract base for JS bridge handlers; it only passes the dispatcher on to BaseHandler and adds
 * nothing.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler

abstract class BaseJsBridgeHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

}
