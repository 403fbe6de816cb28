/*
 * Shows CountryCalling entries in the letter-indexed list from LetterIndexListView. The base class
 * asks this view for an item binder, a letter grouper, and the layouts for header and content
 * rows. The binder is given the device's default locale country.
 */
package com.netease.bae.user.page.widget.countrycode

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import com.netease.appcommon.widget.LetterIndexListView
import java.util.Locale
import unnamed.CountryCodeItemBinder
import unnamed.CountryLetterGrouper
import unnamed.ItemBinder
import unnamed.LayoutRes
import unnamed.LetterGrouper

@StabilityInferred(parameters = 0)
class CountryCallingCodeQueryListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LetterIndexListView<CountryCalling>(context, attrs, defStyleAttr) {

    override fun createRender(): ItemBinder<CountryCalling> {
        // Read each time createRender runs, so a locale change shows up only in a binder created
        // after it.
        val country = Locale.getDefault().country
        return CountryCodeItemBinder(country)
    }

    override fun createLetterProvider(): LetterGrouper<CountryCalling> = CountryLetterGrouper()

    override fun getHeaderLayoutRes(): Int = LayoutRes.layout_user_login_country_calling_code_title

    override fun getContentLayoutRes(): Int = LayoutRes.layout_user_login_country_calling_code_normal
}
