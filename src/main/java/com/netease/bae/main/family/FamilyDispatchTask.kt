/*
 * Base task that decides whether a family quick-reach prompt runs on the main screen. prepare
 * either reports ready at once or fetches a reach through FamilyDispatcher, storing it in
 * quickReach before calling onPrepared. checkPermission then reads that field, so it depends on
 * prepare having finished. Subclasses supply the tab type, room type and room id for the request,
 * and override checkPermission to act on a non-null reach.
 */
package com.netease.bae.main.family

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.bae.MainActivity
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.cloudmusic.live.demo.family.dispatch.FamilyDispatcher
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReachRequest
import unnamed.FragmentGuard

abstract class FamilyDispatchTask : FragmentGuard() {

    /**
     * Set from the FamilyDispatcher callback in prepare, and cleared by a subclass. When prepare
     * takes the early return, the field keeps its earlier value.
     */
    protected var quickReach: FamilyQuickReach? = null

    override fun prepare(activity: FragmentActivity, listener: PreparedListener) {
        // 房间类型为3且首页已激活时直接就绪，否则先请求触达数据
        if (getRoomType(activity) == 3) {
            val vm = ViewModelProvider(activity).get(HomeViewModel::class.java)
            if (vm.active) {
                listener.onPrepared()
                return
            }
        }
        // The callback stores the fetched reach before it reports ready, so checkPermission sees
        // the new value.
        FamilyDispatcher(activity.lifecycleScope) {
            quickReach = it
            listener.onPrepared()
        }.refresh(FamilyQuickReachRequest(getTabType(), getRoomType(activity), getFamilyRoomId(activity)))
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        // With no reach the task passes straight through. A non-null reach gets no result here and
        // is left to the subclass overrides.
        if (quickReach == null) {
            handler.onResult(true)
        }
    }

    override fun getActivityClass(): Class<out FragmentActivity> = MainActivity::class.java

    abstract fun getTabType(): Int

    abstract fun getFamilyRoomId(activity: FragmentActivity): Long

    abstract fun getRoomType(activity: FragmentActivity): Int

}
