/*
 * Base activity for gallery screens, handling how back navigation ends and handing content views
 * to an immersion helper. A system back press is first offered to fragments that implement
 * BackPressedListener. Only when none consumes it does back(false) run the normal back handling.
 * The toolbar home icon instead calls back(true) for a finish that plays any exit transition.
 */
package com.netease.cloudmusic.core.gallery.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.netease.cloudmusic.common.framework2.base.CommonActivity
import com.netease.cloudmusic.immersive.ActivityImmersionHelper
import unnamed.BackPressedListener
import unnamed.BaseImmersivePresenter
import unnamed.ImmersiveHost

abstract class GalleryActivityBase : CommonActivity(), ImmersiveHost {
    /**
     * 沉浸配置类
     */
    @JvmField
    var immersiveHelper: ActivityImmersionHelper<GalleryActivityBase, BaseImmersivePresenter<GalleryActivityBase>>? = null

    /**
     * 处理后退操作，可见不可见有不同的处理方式
     */
    protected open fun back(visible: Boolean) {
        // visible is true for the home icon and false for the fallback from onBackPressed.
        if (visible) {
            supportFinishAfterTransition()
        } else {
            // An IllegalStateException from the normal back press is caught and printed, so it
            // leaves the activity open instead of propagating.
            try {
                super.onBackPressed()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackPressed() {
        // firstOrNull stops at the first listener that returns true, so later fragments are not
        // asked. A null result falls through to back(false).
        supportFragmentManager.fragments.filter { it is BackPressedListener }.map {
            it as BackPressedListener
        }.firstOrNull { it.onBackPressed() } ?: run {
            back(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onIconClick()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun setContentView(layoutResId: Int) {
        // Inflated with no parent, then sent to the View overload.
        setContentView(layoutInflater.inflate(layoutResId, null))
    }

    override fun setContentView(view: View) {
        // The view is not passed to the superclass here. Each call builds a new helper from
        // createImmersiveConfig, which subclasses can override.
        immersiveHelper = ActivityImmersionHelper(createImmersiveConfig(), view)
    }

    protected open fun createImmersiveConfig(): BaseImmersivePresenter<GalleryActivityBase> = BaseImmersivePresenter(this)

    override fun finish() {
        super.finish()
    }

    protected open fun onIconClick() {
        back(true)
    }

    override fun onIconLongClick(view: View) {
    }

    override fun onToolbarClick(view: View) {
    }
}
