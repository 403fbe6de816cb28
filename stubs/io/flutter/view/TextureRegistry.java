// Stand-in for the Flutter engine and embedding (io.flutter): a plain engine with no Dart VM, so no Dart code runs.
package io.flutter.view;

import android.graphics.SurfaceTexture;

/** Textures that the host draws into for Dart to show. */
public interface TextureRegistry {
    SurfaceTextureEntry createSurfaceTexture();

    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        long id();

        void release();

        default void setOnFrameConsumedListener(OnFrameConsumedListener listener) {
        }

        default void setOnTrimMemoryListener(OnTrimMemoryListener listener) {
        }
    }

    interface OnFrameConsumedListener {
        void onFrameConsumed();
    }

    interface OnTrimMemoryListener {
        void onTrimMemory(int level);
    }
}
