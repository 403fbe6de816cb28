// Stand-in for the SVGA player (com.opensource.svgaplayer): a renderer; no SVGA decoding here, so every parse reports an error.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public SVGAParser(Context context) {
    }

    /** Closes the stream; the animation can't be decoded here, so the completion hears onError. */
    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        try {
            inputStream.close();
        } catch (IOException e) {
            // Nothing more to release.
        }
        if (callback != null) {
            callback.onError();
        }
    }

    public interface ParseCompletion {
        default void onComplete(SVGAVideoEntity videoItem) {
        }

        default void onError() {
        }
    }
}
