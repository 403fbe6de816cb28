/*
 * Holds the country-calling list for a country-code picker and exposes search results, the chosen
 * entry and a loading flag as LiveData. Queries go into findFlowCountryCallings, which narrows
 * countryCallings through a lazily built matcher and publishes the filtered list. select publishes
 * the user's pick, and showLoading and hideLoading toggle the flag. Each public LiveData is a
 * read-only view of a private MutableLiveData, so only this class writes values.
 */
package com.netease.bae.user.page.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.bae.user.page.widget.countrycode.CountryCalling
import unnamed.BaseViewModel4
import unnamed.CountryCallingMatcher
import unnamed.CountryCodeFilter
import unnamed.CountryCodeFilter2
import unnamed.CountryCodeFilter4
import unnamed.CountryCodeSearch

internal class CountryCodeViewModel(
    val countryCallings: ArrayList<CountryCalling>,
    private val hotCountryCallings: ArrayList<CountryCalling>,
) : BaseViewModel4() {

    private val loadingLiveData = MutableLiveData(false)
    val loadingFlow: LiveData<Boolean> = loadingLiveData
    private val filteredCountryCallingsLiveData = MutableLiveData<List<CountryCalling>?>()
    val filteredCountryCallingsFlow: LiveData<List<CountryCalling>?> = filteredCountryCallingsLiveData
    private val selectedCountryCallingLiveData = MutableLiveData<CountryCalling?>()
    val selectedCountryCallingFlow: LiveData<CountryCalling?> = selectedCountryCallingLiveData

    /**
     * Returns null, not an empty map, when there are no hot entries; otherwise it returns a single
     * "Hot" group that holds the whole hot list.
     */
    fun getGroupedCountryCallingsFlow(): Map<String, List<CountryCalling>>? {
        val hotCountryCallings = hotCountryCallings
        if (hotCountryCallings.isEmpty()) {
            return null
        }
        return mapOf("Hot" to hotCountryCallings)
    }

    /**
     * The matcher is built on the first non-empty query, with four matcher classes registered in
     * this order.
     */
    private val filterEngine by lazy {
        CountryCallingMatcher().apply {
            this.addMatcher(CountryCodeFilter4::class.java)
            this.addMatcher(CountryCodeFilter::class.java)
            this.addMatcher(CountryCodeFilter2::class.java)
            this.addMatcher(CountryCodeSearch::class.java)
        }
    }

    /**
     * Assigns LiveData.value directly, so callers must be on the main thread.
     */
    fun findFlowCountryCallings(queryKey: String) {
        // An empty query publishes an empty list rather than the full list, so a cleared search
        // shows no results.
        if (TextUtils.isEmpty(queryKey)) {
            filteredCountryCallingsLiveData.value = emptyList()
            return
        }
        filteredCountryCallingsLiveData.value = countryCallings.filter { item ->
            filterEngine.matchesCountry(item, queryKey)
        }
    }

    fun select(countryCalling: CountryCalling) {
        selectedCountryCallingLiveData.value = countryCalling
    }

    fun showLoading() {
        loadingLiveData.value = true
    }

    fun hideLoading() {
        loadingLiveData.value = false
    }
}
