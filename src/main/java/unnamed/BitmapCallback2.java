/*
 * Callback pair: one method delivers a bitmap together with a request string, the other reports a
 * failed load.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback2 {

    public void onBitmapReady(Bitmap bitmap, String request);

    public void onLoadFailed();
}
