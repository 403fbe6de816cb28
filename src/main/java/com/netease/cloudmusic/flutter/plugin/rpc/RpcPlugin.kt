/*
 * Connects Dart and the native JS-bridge layer over the
 * "com.netease.cloudmusic.flutter.plugin/rpc" channel. Attaching to the engine creates the channel
 * and an RpcMessageDispatcher, and ServiceFacade wraps that dispatcher into one
 * ActivityFragmentListener bridge per page. Activity and fragment callbacks create, release or
 * select these bridges by identity hash, and activeKey records the selected one. Dart's
 * "sendMessage" calls are parsed into a NativeRpcMessage and handed to the selected bridge, while
 * onResult forwards native events through the same bridge.
 */
package com.netease.cloudmusic.flutter.plugin.rpc

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.core.jsbridge.IJSBridgeDispatcherProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import unnamed.ActivityCallbacks
import unnamed.ActivityFragmentListener
import unnamed.FragmentLifecycleListener
import unnamed.NativeRpcMessage
import unnamed.ServiceFacade

class RpcPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityCallbacks,
    FragmentLifecycleListener {

    private lateinit var channel: MethodChannel
    private lateinit var container: RpcMessageDispatcher

    /**
     * Identity hash of the most recently selected activity or fragment. It stays 0 until a page is
     * seen, and onMethodCall then uses a temporary bridge instead.
     */
    private var activeKey = 0

    /**
     * Bridges keyed by the System.identityHashCode of the Activity or Fragment they were made for.
     * An entry is released when it is removed here or when the plugin detaches.
     */
    private val bridges = HashMap<Int, ActivityFragmentListener>()

    override fun onFragmentHidden(fragment: Fragment) {
        activeKey = System.identityHashCode(fragment)
        val dx =
            ServiceFacade.get(IJSBridgeDispatcherProvider::class.java)
                .of(container)
        dx.onFragmentAttached(fragment)
        dx.onActivityAttached(fragment.activity)
        bridges[activeKey] = dx
    }

    override fun onDestroy(activity: Activity) {
        bridges.remove(System.identityHashCode(activity))?.release()
    }

    override fun onCreate(activity: Activity) {
        activeKey = System.identityHashCode(activity)
        val dx =
            ServiceFacade.get(IJSBridgeDispatcherProvider::class.java)
                .of(container)
        dx.onActivityAttached(activity)
        bridges[activeKey] = dx
    }

    override fun onFragmentShown(fragment: Fragment) {
        bridges.remove(System.identityHashCode(fragment))?.release()
    }

    override fun onFragmentRemoved(fragment: Fragment) {
        activeKey = System.identityHashCode(fragment)
    }

    override fun onResume(activity: Activity) {
        activeKey = System.identityHashCode(activity)
    }

    /**
     * An event that the page sends to Flutter goes out through the active page's bridge; with no
     * page selected it is dropped.
     */
    override fun onResult(type: String, content: String) {
        bridges[activeKey]?.dispatchEvent(type, content)
    }

    /**
     * This must run before any lifecycle callback or method call, because those read the lateinit
     * container created here.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val binaryMessenger = binding.binaryMessenger
        channel = MethodChannel(binaryMessenger, "com.netease.cloudmusic.flutter.plugin/rpc")
        channel.setMethodCallHandler(this)
        container = RpcMessageDispatcher(channel)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        for (entry in bridges) {
            entry.value.release()
        }
        bridges.clear()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if ("sendMessage" == call.method) {
            val arguments = call.arguments<Map<String, Any>>()
            var dx: ActivityFragmentListener? = null
            if (activeKey == 0) {
                dx =
                    ServiceFacade.get(IJSBridgeDispatcherProvider::class.java)
                        .of(container)
            }
            // 无活动页面时使用临时创建的 bridge，否则使用当前页面的 bridge
            val bridge = dx ?: bridges[activeKey]
            // If activeKey is set but no bridge is stored under it, the message is dropped, and
            // success is still reported below.
            if (bridge != null) {
                val f = NativeRpcMessage()
                // Module, method, params and _meta are required: a missing or mistyped one makes
                // its cast throw. The meta fields below fall back to defaults instead.
                f.module = arguments?.get("module") as String
                f.method = arguments["method"] as String
                f.params =
                    JSONObject(arguments["params"] as Map<*, *>)

                val map = arguments["_meta"] as Map<*, *>
                val meta = NativeRpcMessage.NativeRpcMeta()
                // Example: seq 7 becomes 7L and objectId 42 becomes "42"; a missing or non-Int
                // value gives 0L or "".
                meta.seq = (map["seq"] as? Int)?.toLong() ?: 0L
                meta.objectId = (map["objectId"] as? Int)?.toString() ?: ""
                meta.event = map["event"] as? String ?: ""
                f.meta = meta

                bridge.onPageChanged(f)
            }
            // Only the temporary bridge is released here; stored bridges stay owned by the map.
            dx?.release()
            result.success(null)
        } else {
            result.notImplemented()
        }
    }

}
