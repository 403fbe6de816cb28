// Stand-in for the Flutter engine and embedding (io.flutter): a plain engine with no Dart VM, so no Dart code runs.
package io.flutter.embedding.engine.loader;

/** Finds the app's Dart bundle; the stand-in has none to load, so only the names are answered. */
public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }

    public String getLookupKeyForAsset(String asset) {
        return findAppBundlePath() + "/" + asset;
    }
}
