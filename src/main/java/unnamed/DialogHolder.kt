/*
 * Pairs a private view with a CommonDialogFragment that callers can reach.
 */
package unnamed

import android.view.View
import com.netease.cloudmusic.bottom.CommonDialogFragment

class DialogHolder(private val view: View, val dialog: CommonDialogFragment)
