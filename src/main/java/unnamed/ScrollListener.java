/*
 * Callback reporting that a page view scrolled by the offsets dx and dy.
 */
package unnamed;

import android.view.View;

public interface ScrollListener {

    public void onScrolled(View page, float dx, float dy);
}
