/*
 * Builds a GestureHandler of class c for a context and attaches the given listener before
 * returning it.
 */
package unnamed;

import android.content.Context;

import uk.co.senab.photoview.gestures.c;

public final class GestureDetectorFactory {

    public static GestureHandler createGestureDetector(Context context, GestureListener listener) {
        GestureHandler detector = new c(context);
        detector.setGestureListener(listener);
        return detector;
    }
}
