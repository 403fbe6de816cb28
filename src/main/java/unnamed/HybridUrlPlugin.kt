/*
 * A Flutter plugin that handles calls on a fixed method channel. "openUrl" passes the current
 * activity, the url, its query parameters and 0 to FlutterHybridManager.router. "finish" closes
 * the current activity. Any other method answers notImplemented.
 */
package unnamed

import android.net.Uri
import com.netease.cloudmusic.look.flutterhybrid.FlutterHybridManager
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class HybridUrlPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "com.netease.cloudmusic.look.flutterhybrid"
        )
        channel.setMethodCallHandler(this)
    }

    private var defaultIntentCreated = false
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "openUrl" -> {
                // With no current activity, the call ends and nothing is routed.
                val activity = FlutterHybridManager.currentActivity ?: return
                // A missing or non-string url becomes an empty string.
                val url = (call.arguments as? Map<*, *>)?.get("url") as? String ?: ""
                try {
                    val uri = Uri.parse(url) ?: return
                    val params = mutableMapOf<String, String>()
                    for (it in uri.queryParameterNames) {
                        // Parameters whose value is null are skipped, and a repeated name keeps
                        // its first value.
                        params[it] = uri.getQueryParameter(it) ?: continue
                    }
                    if (!defaultIntentCreated) {
                        FlutterActivity.createDefaultIntent(activity)
                    }
                    val router = FlutterHybridManager.router
                    router?.invoke(activity, url, params, 0)
                } catch (e: Exception) {
                    // Any exception during parsing or routing is sent back as error code "url
                    // parse error".
                    result.error("url parse error", null, null)
                }
            }
            "finish" -> {
                FlutterHybridManager.currentActivity?.finish()
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Stops dispatching calls once the engine detaches.
        channel.setMethodCallHandler(null)
    }
}
