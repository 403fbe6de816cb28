/*
 * Receives a rectangle holding left, top, right and bottom bounds whenever they change.
 */
package unnamed;

import android.graphics.RectF;

public interface BoundsCallback
{

	void onBoundsChanged(RectF ltrb);

}
