/*
 * Renders one CountryCalling row as a localized country name and "+code". A tap passes that entry
 * to the activity-scoped CountryCodeViewModel through select.
 */
package com.netease.bae.user.page.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.user.databinding.CountryCodeBinding
import com.netease.bae.user.page.vm.CountryCodeViewModel
import com.netease.bae.user.page.widget.countrycode.CountryCalling
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import java.util.Locale

class LoginSelectCountryQueryViewHolder(private val binding: CountryCodeBinding)
    : TypeBindingViewHolder<CountryCalling, CountryCodeBinding>(binding) {

    fun render(calling: CountryCalling?) {
        // Name in the device's country, falling back to the US entry
        val country = calling?.names?.get(Locale.getDefault().country.uppercase(Locale.getDefault()))
            ?: calling?.names?.get("US")
        // For example, with a default locale country of "FR", the "FR" name is shown, then the
        // "US" name if "FR" is absent. The text is null if neither exists.
        binding.country.text = country
        binding.tvCode.text = "+" + (calling?.code?.toString() ?: "null")
        binding.root.setOnClickListener { v ->
            val activity = v.context as? FragmentActivity
            val viewModel = activity?.let {
                ViewModelProvider(it).get(CountryCodeViewModel::class.java)
            }
            calling?.let {
                viewModel?.select(it)
            }
        }
    }
}
