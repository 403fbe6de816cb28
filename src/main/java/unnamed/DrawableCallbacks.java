/*
 * Contract for adding and removing Drawable instances, restricted to the library group.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface DrawableCallbacks {
    void add(@NonNull Drawable who);

    void remove(@NonNull Drawable who);
}
