/*
 * Test screen that only inflates the activity_test_feed layout and adds no logic of its own.
 */
package com.netease.bae

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import com.netease.heatup.R

class TestFeedActivity : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_feed)
    }
}
