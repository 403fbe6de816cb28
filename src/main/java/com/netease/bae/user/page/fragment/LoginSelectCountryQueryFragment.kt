/*
 * A plain fragment that registers a CountryCodeHelper once, after the base onCreate has run.
 */
package com.netease.bae.user.page.fragment

import android.os.Bundle
import com.netease.appcommon.base.FragmentBase
import unnamed.CountryCodeHelper

class LoginSelectCountryQueryFragment : FragmentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(CountryCodeHelper())
    }


}
