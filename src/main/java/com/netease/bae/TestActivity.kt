/*
 * Test screen that inflates activity_test and forwards activity results to its first fragment when
 * that fragment is a TestFragment.
 */
package com.netease.bae

import android.content.Intent
import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import com.netease.heatup.R

class TestActivity : ActivityBase() {

    /**
     * Because of the safe cast, results are dropped if the first fragment is of any other type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.fragments[0] as? TestFragment)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
    }
}
