/*
 * A binder that shows nothing: bind and refresh ignore the info, and getView uses the interface
 * default.
 */
package unnamed

import android.view.View

class EmptyViewHolder<T> : InfoBinder<T> {
    override fun getView(): View? = super<InfoBinder>.getView()
    override fun bind(info: T) {

    }

    override fun refresh(info: T) {

    }
}
