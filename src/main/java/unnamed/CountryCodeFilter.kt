/*
 * Matches a country when the digits of its calling code contain the query, so code 86 matches "8".
 */
package unnamed

import com.netease.bae.user.page.widget.countrycode.CountryCalling

class CountryCodeFilter: CountryCodeFilter3 {
    override fun matches(countryCalling: CountryCalling, queryKey: String): Boolean {
        return countryCalling.code.toString().contains(queryKey)
    }
}
