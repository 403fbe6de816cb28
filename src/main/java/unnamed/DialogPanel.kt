/*
 * Base class for panels that attach to a ComponentDialog through a DialogAttachedView, typed by
 * its margin layout params and its view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.dialog.ComponentDialog

abstract class DialogPanel<T : ViewGroup.MarginLayoutParams, V : View> {

    abstract fun attach(dialog: ComponentDialog, attachedView: DialogAttachedView<T, V>)

    /**
     * The default does nothing, so subclasses override it only when detaching needs work.
     */
    open fun onDetach() {
        // do nothing
    }

}
