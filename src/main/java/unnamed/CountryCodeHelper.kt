/*
 * Binds the country code query fragment layout. The view model is fetched from the hosting
 * activity. The layout's recycler view gets a vertical list adapter. The view model's filtered
 * list is observed on the fragment's view lifecycle to refill that adapter. createViewModel
 * returns null when the context is not a FragmentActivity, and bindViews subscribes only when the
 * view's context is one.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.bae.user.databinding.FragmentUserLoginCountryCodeQueryBinding
import com.netease.bae.user.page.vm.CountryCodeViewModel
import com.netease.bae.user.page.widget.countrycode.CountryCalling
import com.netease.cloudmusic.common.framework2.base.bindingHelper.BaseBindingHelper

class CountryCodeHelper : BaseBindingHelper<CountryCalling>(
    "main", CountryCodeViewModel::class.java, LayoutIds.fragment_user_login_country_code_query
) {

    /**
     * Created empty and kept for the helper's lifetime. Items arrive later through setItems in the
     * observer.
     */
    private var adapter = CountryCodeAdapter(null, null)

    override fun createViewModel(vmClass: Class<out BaseViewModel4>?, context: Context?): BaseViewModel4? {
        val activity = if (context is FragmentActivity) context else null
        return activity?.let {
            ViewModelProvider(it).get(CountryCodeViewModel::class.java)
        }
    }

    override fun bindViews(view: View?, binding: ViewDataBinding?) {
        super.bindViews(view, binding)
        (binding as? FragmentUserLoginCountryCodeQueryBinding)?.let {
            it.recyclerView.layoutManager = LinearLayoutManager(view?.context)
            it.recyclerView.adapter = adapter
        }

        val activity = if (view?.context is FragmentActivity) view?.context as FragmentActivity else null
        if (activity != null) {
            (viewModel as CountryCodeViewModel).filteredCountryCallingsFlow.observe(fragment.viewLifecycleOwner) {
                // A null emission clears the list by passing an empty one.
                adapter.setItems(it.orEmpty())
            }
        }
    }
}
