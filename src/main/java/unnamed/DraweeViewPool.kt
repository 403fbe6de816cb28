/*
 * Keeps up to 30 SimpleDraweeView instances for reuse and hands them back in the order they were
 * added.
 */
package unnamed

import android.util.Log
import com.facebook.drawee.view.SimpleDraweeView
import java.util.LinkedList

class DraweeViewPool {
  private val images: MutableList<SimpleDraweeView>
  private var maxSize = 30

  init {
    images = LinkedList()
  }

  /**
   * A view already in the pool is ignored. Once the pool holds maxSize views, each new one is
   * dropped with only a warning log.
   */
  fun addImage(view: SimpleDraweeView) {
    if (images.contains(view)) {
      return
    }
    if (images.size < maxSize) {
      images.add(view)
    } else {
      Log.w(TAG, "image list more than maxsize " + images.size)
    }
  }

  /**
   * Takes the oldest view off the front of the list, or returns null when the pool is empty.
   */
  fun pollImage(): SimpleDraweeView? {
    if (!images.isEmpty()) {
      return images.removeAt(0)
    }
    return null
  }

  companion object {
    private val TAG: String = DraweeViewPool::class.java.simpleName
  }
}
