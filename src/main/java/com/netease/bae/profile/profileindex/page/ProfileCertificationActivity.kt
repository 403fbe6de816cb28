/*
 * Shows the certification fragment inside the picture-taking base activity's container and reports
 * to an activity-scoped view model when the screen resumes or pauses, as the step being entered or
 * left.
 */
package com.netease.bae.profile.profileindex.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.profile.profileindex.fragment.ProfileCertificationFragment
import com.netease.bae.profile.profileindex.vm.ProfileCertificationViewModel
import com.netease.core.zxing.activity.TakePictureActivity
import unnamed.R

class ProfileCertificationActivity : TakePictureActivity() {
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(ProfileCertificationViewModel::class.java).also {
            // Here it is the view model, so pageId becomes the view model's own class simple name,
            // not the activity's.
            it.pageId = it::class.java.simpleName
        }
    }

    override fun showContentFragment() {
        val fragment: Fragment = ProfileCertificationFragment()
        intent?.extras?.let {
            // Extras are copied into a new Bundle; with no intent or no extras the fragment gets
            // no arguments.
            fragment.arguments = Bundle(it)
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_zxing_container, fragment)
            .commit()
    }

    private val viewModel by viewModelLazy

    override fun onPause() {
        super.onPause()
        viewModel.onStepLeft()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onStepEntered()
    }
}
