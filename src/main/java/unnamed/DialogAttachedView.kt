/*
 * Base for a view shown inside a ComponentDialog: subclasses supply the view and its margin layout
 * params, and createParams applies the optional margin values on top. attach stores the dialog and
 * passes it, with this view, to the listener; detach only notifies the listener. The listener must
 * be set before attach to receive the dialog.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.dialog.ComponentDialog

abstract class DialogAttachedView<T : ViewGroup.MarginLayoutParams, V : View>(
    private val context: FragmentActivity,
    private val margin: MarginValues? = null
) : MarginLayoutBinder<T, V> {

    private var dialog: ComponentDialog? = null

    private var listener: DialogPanel<T, V>? = null

    abstract fun createLayoutParams(): T

    protected abstract fun createView(): V

    /**
     * Each null margin field leaves the value from createLayoutParams untouched; set fields are
     * converted with toInt before assignment.
     */
    fun createParams(): T {
        return createLayoutParams().apply {
            margin?.also {
                it.marginStart?.also { marginStart = it.toInt() }
                it.marginTop?.also { topMargin = it.toInt() }
                it.marginEnd?.also { marginEnd = it.toInt() }
                it.marginBottom?.also { bottomMargin = it.toInt() }
            }
        }
    }

    open fun attach(dialog: ComponentDialog) {
        this.dialog = dialog
        listener?.attach(dialog, this)
    }

    open fun detach() {
        listener?.onDetach()
    }

    fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    /**
     * Nothing is cached here; every call invokes createView again.
     */
    fun getView(): V = createView()

    fun getDialogHost(): ComponentBinder? = dialog

    fun getListener(): DialogPanel<T, V>? = listener

    fun setListener(listener: DialogPanel<T, V>?) {
        this.listener = listener
    }

    /**
     * Resolves the color from the activity's resources with a null theme.
     */
    fun getColor4(@ColorRes id: Int) = ResourcesCompat.getColor(context.resources, id, null)

    fun getDialog(): ComponentDialog? = dialog
}
