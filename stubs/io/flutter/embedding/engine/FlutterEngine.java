// Stand-in for the Flutter engine and embedding (io.flutter): a plain engine with no Dart VM, so no Dart code runs.
package io.flutter.embedding.engine;

import android.content.Context;
import android.graphics.SurfaceTexture;

import java.util.concurrent.atomic.AtomicLong;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.view.TextureRegistry;

/** An engine: its messenger, plugins, lifecycle channel and textures, without a Dart VM behind them. */
public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();
    private final TextureRegistry textureRegistry = new Textures();
    private final FlutterEngineConnectionRegistry plugins;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        FlutterPlugin.FlutterAssets assets = new FlutterPlugin.FlutterAssets() {
            @Override
            public String getAssetFilePathByName(String assetFileName) {
                return FlutterInjector.instance().flutterLoader().getLookupKeyForAsset(assetFileName);
            }

            @Override
            public String getAssetFilePathByName(String assetFileName, String packageName) {
                return getAssetFilePathByName("packages/" + packageName + "/" + assetFileName);
            }
        };
        // No generated plugins are registered here, unlike Flutter's engine, which registers them
        // on construction, so plugins come only from explicit add calls.
        plugins = new FlutterEngineConnectionRegistry(
                new FlutterPlugin.FlutterPluginBinding(this.context, this, dartExecutor, textureRegistry, assets));
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public TextureRegistry getRenderer() {
        return textureRegistry;
    }

    public void destroy() {
        // Destroy only detaches plugins; the Flutter engine also shuts down its native side and
        // Dart executor.
        plugins.removeAll();
    }

    private static final class Textures implements TextureRegistry {
        private final AtomicLong nextId = new AtomicLong();

        @Override
        public SurfaceTextureEntry createSurfaceTexture() {
            final long id = nextId.getAndIncrement();
            final SurfaceTexture texture = new SurfaceTexture(0);
            return new SurfaceTextureEntry() {
                @Override
                public SurfaceTexture surfaceTexture() {
                    return texture;
                }

                @Override
                public long id() {
                    return id;
                }

                @Override
                public void release() {
                    texture.release();
                }
            };
        }
    }
}
