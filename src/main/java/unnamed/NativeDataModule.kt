/*
 * Exposes two JS bridge methods, fetchConfig and readFile, that let React Native pages read
 * configuration and files from a NativeDataProvider service. Each handler reads string parameters
 * and checks them in order, stopping at the first failure. It answers bad input with code 400 and
 * a missing provider or missing data with code 500. Only when every check passes does it send the
 * result. The module and both handlers accept only BundleType.RN containers.
 */
package unnamed

import android.annotation.SuppressLint
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import org.json.JSONObject

class NativeDataModule constructor(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler2(dispatcher) {
    override fun registerHandlers() {
        // Maps the method names called from JavaScript to the handler classes that serve them.
        handlerClasses.put("fetchConfig", FetchConfigHandler::class.java)
        handlerClasses.put("readFile", ReadFileHandler::class.java)
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.RN
    }

    inner class FetchConfigHandler(dispatcher: JSBridgeDispatcher) :
        BaseJsBridgeHandler(dispatcher) {
        @SuppressLint("ForbidDeprecatedUsageError")
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            val params = rpcMessage.params
            val key = readString(params, "key")
            val path = readString(params, "path")
            val moduleName = readString(params, "moduleName")

            // Checks run in a fixed order: module name, then container type, then provider, then
            // data; only the first failure is reported.
            if (moduleName.length == 0) {
                replyWithError(bridge, 400, "module name not found", rpcMessage)
            } else if (bridge.webContainer?.getCommandQueue() != BundleType.RN) {
                replyWithError(bridge, 400, "Illegal web type", rpcMessage)
            } else {
                val dataProvider = ServiceFacade.getService(NativeDataProvider::class.java)
                if (dataProvider == null) {
                    replyWithError(bridge, 500, "Impl not found", rpcMessage)
                } else {
                    val config = dataProvider.fetchConfig(moduleName, path)
                    if (config == null) {
                        replyWithError(bridge, 500, "Data not found", rpcMessage)
                    } else {
                        // With a key, only that nested object is sent, and optJSONObject yields
                        // null if the key is absent or not an object, so the reply carries null
                        // data instead of an error.
                        if (key.length > 0) {
                            bridge.sendResponse(
                                RpcResult.factory.createData(
                                    rpcMessage,
                                    config.optJSONObject(key)
                                )
                            )
                        } else {
                            bridge.sendResponse(RpcResult.factory.createData(rpcMessage, config))
                        }
                    }
                }
            }
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.RN
        }
    }

    inner class ReadFileHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            val params = rpcMessage.params
            val path = readString(params, "path")
            val moduleName = readString(params, "moduleName")
            if (moduleName.length == 0) {
                replyWithError(bridge, 400, "module name not found", rpcMessage)
            } else if (path.length == 0) {
                replyWithError(bridge, 400, "invalid path: $path", rpcMessage)
            } else {
                val dataProvider = ServiceFacade.getService(
                    NativeDataProvider::class.java
                )
                if (dataProvider == null) {
                    replyWithError(bridge, 500, "Impl not found", rpcMessage)
                } else {
                    val file = dataProvider.readFile(moduleName, path)
                    if (file == null) {
                        replyWithError(bridge, 500, "file not found", rpcMessage)
                    } else {
                        // The file result is wrapped under a "data" field, whereas fetchConfig
                        // sends the config itself as the data.
                        bridge.sendResponse(RpcResult.factory.createField(rpcMessage, "data", file))
                    }
                }
            }
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.RN
        }
    }

    private fun readString(params: JSONObject, key: String?): String {
        // Yields "" for a null or empty key and for a value that is absent or JSON null; getString
        // turns other values into text, so the number 5 becomes "5".
        return if (key != null && key.length != 0 && !params.isNull(key)) params.getString(key) else ""
    }

    private fun replyWithError(
        dispatcher: JSBridgeDispatcher,
        code: Int,
        message: String,
        request: NativeRpcMessage
    ) {
        val error = RpcResult.factory.createMessage(request, code, message)
        dispatcher.sendResponse(error)
    }
}
