/*
 * Static hooks for a renderer's surface becoming available or destroyed; both bodies are empty.
 */
package unnamed;

import com.netease.cloudmusic.alphavideo.AlphaVideoTextureView;

public final class AlphaVideoHelper {

    public static void onSurfaceAvailable(AlphaVideoTextureView.Renderer surface) {
    }

    public static void onSurfaceDestroyed(AlphaVideoTextureView.Renderer surface) {
    }

}
