// Stand-in for the Flutter engine and embedding (io.flutter): a plain engine with no Dart VM, so no Dart code runs.
package io.flutter.embedding.engine.plugins;

/** The plugins attached to one engine. */
public interface PluginRegistry {
    void add(FlutterPlugin plugin);

    boolean has(Class<? extends FlutterPlugin> pluginClass);

    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);

    void remove(Class<? extends FlutterPlugin> pluginClass);

    void removeAll();
}
