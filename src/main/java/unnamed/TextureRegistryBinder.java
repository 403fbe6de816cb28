package unnamed;

import androidx.annotation.Nullable;

import io.flutter.view.TextureRegistry;

/**
 * Neither method registers anything, so listeners passed here are never called by this class.
 */
public final class TextureRegistryBinder {

    /**
     * No-op.
     *
     * @param entry texture entry
     * @param listener listener; may be null
     */
    public static void bindFrameConsumedListener(
            TextureRegistry.SurfaceTextureEntry entry,
            @Nullable TextureRegistry.OnFrameConsumedListener listener) {
    }

    /**
     * No-op.
     *
     * @param entry texture entry
     * @param listener listener; may be null
     */
    public static void bindTrimMemoryListener(
            TextureRegistry.SurfaceTextureEntry entry,
            @Nullable TextureRegistry.OnTrimMemoryListener listener) {
    }
}
