/*
 * Checks a country calling entry against a query by trying the registered filters in order. The
 * first filter that matches ends the search with true.
 */
package unnamed

import com.netease.bae.user.page.widget.countrycode.CountryCalling

import java.util.ArrayList

class CountryCallingMatcher {
    private val matchers = ArrayList<CountryCodeFilter3>()
    fun matchesCountry(
        countryCalling: CountryCalling, queryKey: String,
    ): Boolean {
        matchers.forEach {
            if (it.matches(countryCalling, queryKey)) {
                return true
            }
        }
        return false
    }

    fun addMatcher(clazz: Class<out CountryCodeFilter3>) {
        // Each call builds a new instance through the no-argument constructor, so adding one class
        // twice registers two filters.
        matchers.add(clazz.newInstance())
    }
}
