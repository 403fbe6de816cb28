/*
 * Flutter plugin that reports the device refresh rate over a method channel. On attach it
 * registers itself as the call handler and reads the default display's rate once into a cached
 * field. A "getRefreshRate" call returns that cached integer, any other method gets
 * notImplemented, and detaching clears the handler.
 */
package unnamed

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterRefreshRatePlugin : FlutterPlugin, MethodCallHandler {
  /**
   * Holds 60 until onAttachedToEngine reads the real value.
   */
  private var refreshRate = 60
  private lateinit var channel : MethodChannel

  fun readRefreshRate(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    val displayManager = flutterPluginBinding.applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    // toInt truncates, so a 59.94 Hz display reports 59.
    refreshRate = displayManager.getDisplay(Display.DEFAULT_DISPLAY).refreshRate.toInt()
  }

  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.netease.cloudmusic.flutter.plugin/ne_flutter_apm")
    channel.setMethodCallHandler(this)
    // Read only here, so a later change to the display rate is not reflected until the plugin
    // attaches again.
    readRefreshRate(flutterPluginBinding)
  }

  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
    if (call.method == "getRefreshRate") {
      result.success(refreshRate)
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
    // channel is assigned in onAttachedToEngine, so this relies on attach having run first.
    channel.setMethodCallHandler(null)
  }
}
