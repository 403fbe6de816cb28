/*
 * Matches a country calling entry against a search key with a case-insensitive substring test on
 * the entry's "US" name.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.netease.bae.user.page.widget.countrycode.CountryCalling
import java.util.Locale

@StabilityInferred(parameters = 0)
class CountryCodeSearch : CountryCodeFilter3 {

    override fun matches(countryCalling: CountryCalling, queryKey: String): Boolean {
        // An entry without a "US" name never matches. Both sides are uppercased with the default
        // locale, so an empty key matches any entry that has a "US" name.
        return countryCalling.names["US"]?.uppercase(Locale.getDefault())?.contains(
            queryKey.uppercase(Locale.getDefault())
        ) == true
    }
}
