/*
 * A Flutter plugin that builds an ImagePluginHandler from the engine's texture registry, messenger
 * and assets on attach, and calls releaseAll on detach. The lateinit field means detach must
 * follow attach, or it throws.
 */
package unnamed

import com.netease.cloudmusic.flutter.plugin.image.ImagePluginHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin

class TextureImagePlugin : FlutterPlugin {
    private lateinit var textureImageManager: ImagePluginHandler

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        textureImageManager = ImagePluginHandler(
            flutterPluginBinding.textureRegistry,
            flutterPluginBinding.binaryMessenger,
            flutterPluginBinding.flutterAssets
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        textureImageManager.releaseAll()
    }


}
