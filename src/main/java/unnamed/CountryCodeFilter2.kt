/*
 * Matches when the country code contains the uppercased query, so "us" finds "US"; an empty query
 * matches every entry.
 */
package unnamed

import com.netease.bae.user.page.widget.countrycode.CountryCalling

import java.util.Locale

class CountryCodeFilter2 : CountryCodeFilter3 {
    override fun matches(countryCalling: CountryCalling, queryKey: String): Boolean {
        return countryCalling.countryCode.contains(queryKey.uppercase(Locale.getDefault()))
    }

}
