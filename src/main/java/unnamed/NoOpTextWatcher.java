/*
 * TextWatcher whose three callbacks do nothing. Subclasses can override only the ones they need.
 * The annotation restricts its use to its library group.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class NoOpTextWatcher implements TextWatcher {
    @Override public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {}
    @Override public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {}
    @Override public void afterTextChanged(@NonNull Editable s) {}
}
