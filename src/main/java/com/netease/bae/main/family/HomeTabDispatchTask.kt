/*
 * Home-tab variant of the family dispatch. It hands type-2 reaches to the activity-scoped
 * FamilyIndexDispatchViewModel and finishes only once that reach is cleared. prepare skips
 * fetching when the ViewModel already holds a reach. Otherwise it waits out any task-complete
 * popup and then runs the base fetch on the IO dispatcher. Its fixed room type of 2 means the
 * room-type-3 shortcut in the base class never applies here.
 */
package com.netease.bae.main.family

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.bae.home.impl.HomeTabFragment
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import meta.ReceiveTaskCompleteViewMeta
import unnamed.IoDispatcher
import unnamed.PushDispatcher
import unnamed.ServiceLocator

open class HomeTabDispatchTask : FamilyDispatchTask() {

    override fun prepare(activity: FragmentActivity, listener: PreparedListener) {
        if (ViewModelProvider(activity).get(FamilyIndexDispatchViewModel::class.java).getReachLiveData().value != null) {
            // Clearing quickReach makes checkPermission pass at once, because a null reach never
            // matches type 2.
            quickReach = null
            listener.onPrepared()
        } else {
            // 任务完成弹窗展示中时延迟5秒再请求
            val delay = if (ServiceLocator.instance.getService(PushDispatcher::class.java).showing(ReceiveTaskCompleteViewMeta::class.java))
                5000L
            else 0L
            activity.lifecycleScope.launch(IoDispatcher.dispatcher()) {
                delay(delay)
                super.prepare(activity, listener)
            }
        }
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        if (quickReach?.type() == 2) {
            ViewModelProvider(activity).get(FamilyIndexDispatchViewModel::class.java).run {
                setReach(quickReach)
                // The observer first receives the reach that was just set, and that passes no
                // result. The handler fires only when the reach later becomes null, for example
                // through clearReach.
                getReachLiveData().observe(activity) {
                    handleReachChanged(handler, it)
                }
            }
        } else {
            handler.onResult(true)
        }
    }

    private fun handleReachChanged(
        handler: ResultCallback,
        it: FamilyQuickReach?
    ) {
        // Non-null updates are ignored, so a new reach keeps the task waiting.
        if (it == null) {
            handler.onResult(true)
        }
    }

    override fun getFragmentClass(): Class<out Fragment> = HomeTabFragment::class.java

    override fun getTabType(): Int = 3

    override fun getFamilyRoomId(activity: FragmentActivity): Long = 0L

    override fun getRoomType(activity: FragmentActivity): Int = 2

    override fun cancel() {

    }

    override fun dispose() {

    }

}
