/*
 * Forwards a font load result to one listener: the loaded typeface as it is, or, when loading
 * fails, the fallback typeface given at construction. Once cancel has been called, neither outcome
 * reaches the listener.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TypefaceCallback extends FontRetrievalCallback {
    private final OnFontLoadedListener callback;
    private final Typeface typeface;
    /**
     * Only cancel sets this and nothing resets it, so cancellation is permanent for this instance.
     */
    private boolean cancelled;

    public TypefaceCallback(OnFontLoadedListener onFontLoadedListener, Typeface fallbackTypeface) {
        this.typeface = fallbackTypeface;
        this.callback = onFontLoadedListener;
    }

    @Override
    public void onLoadFailed(int reason) {
        // The failure reason is ignored and the listener receives the fallback instead.
        dispatchTypeface(this.typeface);
    }

    @Override
    public void onLoaded(Typeface loadedTypeface, boolean flag) {
        dispatchTypeface(loadedTypeface);
    }

    public void cancel() {
        this.cancelled = true;
    }

    private void dispatchTypeface(Typeface result) {
        if (!this.cancelled) {
            this.callback.onTypefaceLoaded(result);
        }
    }

    public interface OnFontLoadedListener {
        void onTypefaceLoaded(Typeface typeface);
    }
}
