/*
 * Gives fragments an optional BI view-log path in place of the inherited hooks, which are disabled
 * or no-ops here. When getNewBi() is true, onCreate binds the observer to the page name and sends
 * its extra-log callback to onExtraViewLog, which stamps the id and referer. onVisibilityChanged
 * then resumes or pauses that observer and pushes the id as referer. It also starts or stops
 * dialog dispatch for the host activity.
 */
package com.netease.appcommon.base

import android.os.Bundle
import com.netease.cloudmusic.bilog.BIViewLogObserver
import com.netease.cloudmusic.common.framework2.base.BaseFragment
import com.netease.cloudmusic.dialogdispatcher.DialogDispatcher
import unnamed.BILogEvent
import unnamed.PageLogProvider2
import unnamed.getRefer
import unnamed.pushRefer

open class FragmentBase : BaseFragment(), PageLogProvider2 {
    override fun disableViewObserver() = true
    override fun logViewStart() = Unit
    override fun logViewEnd() = Unit

    /**
     * onCreate and onVisibilityChanged both check this, so it should give the same answer for the
     * fragment's whole life; otherwise the observer could be resumed without setPage having run.
     */
    protected open fun getNewBi() = newBi
    private val pageName by lazy { getFinalLogName() }
    private var newBi = false

    @get:JvmName("biObserverLazy")
    private val biObserver by lazy { BIViewLogObserver(parentFragment != null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getNewBi()) {
            biObserver.setPage(pageName) { bi, fromCache -> onExtraViewLog(bi, fromCache) }
        }
    }

    override fun loadData(bundle: Bundle?) {
    }

    protected fun getBiObserver() = biObserver

    open fun getId(start: Boolean): String {
        return ""
    }

    override fun onExtraViewLog(bi: BILogEvent, fromCache: Boolean) {
        super.onExtraViewLog(bi, fromCache)
        bi.apply {
            // A fresh log gets getId(true) and a cached one gets getId(false).
            mspm = getId(!fromCache)
            putExtra("_referer", context.getRefer())
        }
    }

    override fun onVisibilityChanged(visible: Boolean, visibilityType: Int) {
        super.onVisibilityChanged(visible, visibilityType)
        if (needDialogDispatch()) {
            activity?.also { activity ->
                if (visible)
                    DialogDispatcher.instance.startDispatch(activity, this)
                else
                    DialogDispatcher.instance.stopDispatch(activity, this)
            }
        }
        if (getNewBi()) {
            if (visible) {
                biObserver.onResume()
                // Runs after onResume, so the referer pushed is the id of the page just shown.
                context.pushRefer(getId(true))
            } else {
                biObserver.onPause()
            }
        }
    }

    open fun needDialogDispatch(): Boolean {
        return true
    }

    // forward the visibility hint to child fragments; failures are ignored
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        runCatching {
            // Only direct children that are FragmentBase get the flag; the safe cast skips any
            // other fragment.
            childFragmentManager.fragments.forEach {
                (it as? FragmentBase)?.isCustomVisible = isVisibleToUser
            }
        }
    }
}
