// Stand-in for the Flutter engine and embedding (io.flutter): a plain engine with no Dart VM, so no Dart code runs.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

/** The surface that a FlutterView draws into in surface mode. */
public class FlutterSurfaceView extends SurfaceView {
    public FlutterSurfaceView(Context context) {
        this(context, false);
    }

    public FlutterSurfaceView(Context context, boolean renderTransparently) {
        super(context);
    }
}
