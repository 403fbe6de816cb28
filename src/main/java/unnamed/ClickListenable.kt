/*
 * Type that accepts a standard View.OnClickListener for its clicks.
 */
package unnamed

import android.view.View

interface ClickListenable {

    fun setOnClickListener(onClickListener: View.OnClickListener)
}
