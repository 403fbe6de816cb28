/*
 * Two-step callback: onPrepare takes no arguments and onReady receives a Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onReady(Drawable d);

    void onPrepare();
}
