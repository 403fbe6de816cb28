package unnamed

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter

/**
 * Hands each paged list a listing publishes to [adapter], which diffs it against the shown one.
 */
class AdapterObserver<T : Any>(
    private val adapter: PagedListAdapter<T, *>,
) : Observer<PagedList<T>> {
    override fun onChanged(value: PagedList<T>?) {
        adapter.submitList(value)
    }
}
