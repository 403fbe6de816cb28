/*
 * Holds the Glide Option keys for GIF decoding. Both are memory options, which Glide leaves out of
 * disk cache keys, and each has a default.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public final class GifOptions {

    /**
     * Preferred bitmap format for decoded GIF frames, BitmapPreference.DEFAULT unless a request
     * sets it.
     */
    public static final Option<BitmapPreference> DECODE_FORMAT = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
            BitmapPreference.DEFAULT);

    /**
     * Flag keyed for disabling GIF animation, false unless set.
     */
    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
            false);

    private GifOptions() {
        // Utility class, cannot instantiate.
    }
}
