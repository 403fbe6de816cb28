/*
 * Startup task that initialises the TypeBindingUtils registry when the lazy starter framework
 * calls onStart.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.common.nova.autobind.TypeBindingUtils
import com.netease.start.LazyStarter

object AutoBindStarter : LazyStarter() {
  override fun onStart(context: Context) {
    TypeBindingUtils.initRegistry()
  }

}
