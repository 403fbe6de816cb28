// Stand-in for the Flutter engine and embedding (io.flutter): a plain engine with no Dart VM, so no Dart code runs.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

/** Holds the render surface and the engine it shows; with no Dart VM nothing is drawn into it. */
public class FlutterView extends FrameLayout {
    private FlutterEngine attachedEngine;

    public FlutterView(Context context) {
        this(context, new FlutterSurfaceView(context));
    }

    public FlutterView(Context context, FlutterSurfaceView surfaceView) {
        super(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FlutterView(Context context, FlutterTextureView textureView) {
        super(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        if (attachedEngine != null && attachedEngine != engine) {
            detachFromFlutterEngine();
        }
        attachedEngine = engine;
    }

    public void detachFromFlutterEngine() {
        attachedEngine = null;
    }

    public boolean isAttachedToFlutterEngine() {
        return attachedEngine != null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return attachedEngine;
    }
}
