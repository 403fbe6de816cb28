/*
 * Hosts the feed publishing screen. The "source" extra is injected first, and on a fresh start a
 * FeedsPublishFragment built from that source is placed in the container. Activity results are
 * passed on to every attached fragment. The toolbar is not immersive, its title is the cancel
 * string, and its icon acts as back.
 */
package com.netease.bae.feed.impl.publish.ui

import android.content.Intent
import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import unnamed.ActivityToolbarPlugin
import unnamed.FeedLayoutIds
import unnamed.RouterManager
import unnamed.StringResourceIds
import unnamed.ViewIds2

class FeedsPublishActivity : ActivityBase(){

    /**
     * Stays 0 when the launching intent has no "source" extra.
     */
    @JvmField
    var source: Int = 0


    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setImmersive(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results come back to this activity, so each fragment gets its own copy here.
        supportFragmentManager.fragments.takeIf {
            it.isNotEmpty()
        }?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before the fragment is created so that source already holds the extra.
        RouterManager.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(FeedLayoutIds.biz_feeds_publish_activity)
        setTitle(StringResourceIds.common_cancel)

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // only added on a fresh start.
        if(savedInstanceState == null){
            supportFragmentManager.beginTransaction()
                .replace(ViewIds2.container_feeds_publish,  FeedsPublishFragment.newInstance(source))
                .commitAllowingStateLoss()
        }
    }


    override fun onIconClick() {
        onBackPressed()
    }


}
