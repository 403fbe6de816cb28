/*
 * Hides or shows a LoginSelectCountryQueryFragment through the activity's support fragment
 * manager. Each call opens and commits its own transaction, so the fragment must already be added
 * there.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

import com.netease.bae.user.page.fragment.LoginSelectCountryQueryFragment

internal fun LoginSelectCountryQueryFragment.hideFragment(activity: FragmentActivity) {
    activity.supportFragmentManager.beginTransaction()
        .hide(this)
        .commit()
}

internal fun LoginSelectCountryQueryFragment.showFragment(activity: FragmentActivity) {
    activity.supportFragmentManager.beginTransaction()
        .show(this)
        .commit()
}
