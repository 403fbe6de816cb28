package unnamed

import com.netease.bae.user.page.widget.countrycode.CountryCalling
import java.util.Locale

/**
 * Matches by case-insensitive substring on the country's name in the device's own country, the
 * name the list shows.
 */
class CountryCodeFilter4 : CountryCodeFilter3 {
    override fun matches(countryCalling: CountryCalling, queryKey: String): Boolean {
        val locale = Locale.getDefault()
        return countryCalling.names[locale.country.uppercase(locale)]?.uppercase(locale)
            ?.contains(queryKey.uppercase(locale)) == true
    }
}
