package unnamed

import com.netease.bae.user.page.widget.countrycode.CountryCalling

/**
 * Filter for country calling code records.
 */
fun interface CountryCodeFilter3 {
    /**
     * Check if a country record matches query key.
     * @param countryCalling the country record.
     * @param queryKey the query key.
     * @return true if [queryKey] matches [countryCalling].
     */
    fun matches(countryCalling: CountryCalling, queryKey: String): Boolean
}
