/*
 * Connects a Flutter method channel to native image textures. "create" registers a texture under
 * its texture id and sets its image, "update" sets a new image on a registered texture, and
 * "dispose" removes the texture and either resets it into the pool or disposes it. The sessions
 * map and the pool are the shared state. releaseAll detaches the channel and memory listener, then
 * drops both.
 */
package com.netease.cloudmusic.flutter.plugin.image

import android.content.ComponentCallbacks2
import android.content.res.Configuration

import com.netease.cloudmusic.appground.IAppGlobalEventManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry

import unnamed.ImageInfo2
import unnamed.ServiceFacade
import unnamed.TrimMemoryCallbacks

class ImagePluginHandler(
    private val textureRegistry: TextureRegistry,
    private val messenger: BinaryMessenger,
    private val flutterAssets: FlutterPlugin.FlutterAssets
) : MethodChannel.MethodCallHandler, TrimMemoryCallbacks {

    private val channel = MethodChannel(messenger, "com.netease.cloudmusic.flutter.plugin/image")

    /**
     * Maps each texture id returned to Dart to its live texture, from create until dispose or
     * releaseAll.
     */
    private val sessions = hashMapOf<Long, ImageTexture>()

    private val pool = TextureImageQueue(20)

    init {
        channel.setMethodCallHandler(this)
        ServiceFacade.getService(IAppGlobalEventManager::class.java)?.addComponentCallBackListener(this)
    }

    private fun create(info: Map<String, Any>, result: MethodChannel.Result) {
        // A pooled texture is reused before a new surface texture is created, so a reused texture
        // keeps its earlier texture id.
        val texture = pool.poll() ?: ImageTexture(textureRegistry.createSurfaceTexture(), messenger, flutterAssets)
        val id = texture.textureEntry.id()
        sessions[id] = texture
        val image = ImageInfo2.fromMap(info)
        texture.setImage(image)
        result.success(id)
    }

    private fun dispose(textureId: Long, result: MethodChannel.Result) {
        // An unknown or already disposed id matches nothing, yet the call still reports success.
        sessions.remove(textureId)?.let { session ->
            if (session.isSizeValid()) {
                session.reset()
                pool.offer(session)
            } else {
                session.dispose()
            }
        }
        result.success(null)
    }

    private fun update(info: Map<String, Any>, result: MethodChannel.Result) {
        val image = ImageInfo2.fromMap(info)
        // An update for an id that is not registered is ignored and still succeeds.
        sessions[image.textureId]?.setImage(image)
        result.success(null)
    }

    fun releaseAll() {
        channel.setMethodCallHandler(null)
        ServiceFacade.getService(IAppGlobalEventManager::class.java)?.removeComponentCallBackListener(this)
        sessions.forEach { it.value.dispose() }
        sessions.clear()
        pool.clear()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "create" -> {
                create(call.arguments() ?: emptyMap(), result)
            }
            "update" -> {
                update(call.arguments() ?: emptyMap(), result)
            }
            "dispose" -> {
                // A missing or non-numeric argument becomes id 0.
                dispose((call.arguments<Any>() as? Number)?.toLong() ?: 0, result)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() {

    }

    override fun onTrimMemory(level: Int) {
        // Levels at or above TRIM_MEMORY_RUNNING_CRITICAL, for example TRIM_MEMORY_COMPLETE, clear
        // only the pool and leave active sessions alone.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            pool.clear()
        }
    }
}
