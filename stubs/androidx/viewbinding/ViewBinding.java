// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served by the registry).
package androidx.viewbinding;

import android.view.View;

/** A generated binding: holds the root view of the layout it was inflated from. */
public interface ViewBinding {
    View getRoot();
}
