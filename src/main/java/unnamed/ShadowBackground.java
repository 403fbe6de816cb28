/*
 * Contract for a background host: set a drawable, per-side shadow padding, and query showing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface ShadowBackground {

	public void setBackgroundDrawable(@Nullable Drawable d);

	public void setShadowPadding(int l, int t, int r, int b);

	public boolean isShowing();
}
