package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A screen part that owns a view model: it makes its view, then its view model, then observes the
 * view model's paged data (BaseVMActivity runs the three in that order).
 */
interface VMHost<VM : BaseViewModel> {

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    fun createViewModel(): VM

    fun observePagingData()
}
