/*
 * Declares no members of its own; implementers take the ComponentCallbacks2 callbacks unchanged.
 */
package unnamed;

import android.content.ComponentCallbacks2;

public interface TrimMemoryCallbacks extends ComponentCallbacks2 {
}
