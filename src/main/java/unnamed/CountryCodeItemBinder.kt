/*
 * Binds one row of the country calling list. It shows the country name in the configured language
 * and the dial code with a leading plus, and on tap it passes the entry to the activity-scoped
 * view model. onEvent fills the section header with either the index letter or the extra title.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.user.page.vm.CountryCodeViewModel
import com.netease.bae.user.page.widget.countrycode.CountryCalling
import java.util.Locale

class CountryCodeItemBinder(
    private val country: String
) : ItemBinder<CountryCalling>() {

    private val locale = Locale.getDefault()

    override fun onBind(view: View, data: CountryCalling) {
        val countryText = view.findViewById<TextView>(R.id.country)
        val codeText = view.findViewById<TextView>(R.id.tvCode)

        // Looks up the name under the upper-cased country key and falls back to the US entry; the
        // text is null when both are missing.
        countryText.text = data.names[country.uppercase(locale)] ?: data.names["US"]

        codeText.text = "+${data.code}"

        view.setOnClickListener {
            //选择国区码
            (view.context as? FragmentActivity)?.let { activity ->
                ViewModelProvider(activity).get(CountryCodeViewModel::class.java).select(data)
            }
        }
    }

    override fun onEvent(view: View, char: Char, isAdditionChar: Boolean, additionalTitle: String) {
        view.findViewById<TextView>(R.id.title).text =
            if (!isAdditionChar) char.toString() else additionalTitle
    }
}
