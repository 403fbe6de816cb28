package unnamed;

import android.view.View;

import androidx.annotation.RestrictTo;

/**
 * A listener that can be attached to a View.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewAttachListener {
    /**
     * A paired callback: both methods receive the view whose window attachment changed.
     */
    void onViewAttachedToWindow(View v);

    void onViewDetachedFromWindow(View v);
}
