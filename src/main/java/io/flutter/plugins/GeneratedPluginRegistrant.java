/*
 * Adds a new instance of each of five plugins to the given engine's plugin registry, in a fixed
 * order, so engines never share a plugin object. The private constructor leaves only the static
 * registerWith to call.
 */
package io.flutter.plugins;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.flutter.plugin.network.NetworkPlugin;
import com.netease.cloudmusic.flutter.plugin.rpc.RpcPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import unnamed.FlutterRefreshRatePlugin;
import unnamed.HybridUrlPlugin;
import unnamed.TextureImagePlugin;

/**
 * The app's Flutter plugins, registered with every engine that FlutterHybridManager creates
 * (GeneratedPluginRegister finds this class by name).
 */
public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new RpcPlugin());
        flutterEngine.getPlugins().add(new NetworkPlugin());
        flutterEngine.getPlugins().add(new TextureImagePlugin());
        flutterEngine.getPlugins().add(new FlutterRefreshRatePlugin());
        flutterEngine.getPlugins().add(new HybridUrlPlugin());
    }
}
