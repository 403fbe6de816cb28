/*
 * Works out whether this fragment is really visible to the user and writes start and end "view"
 * log events whenever that changes. Triggers from several places feed checkVisibility: the user
 * hint, hidden changes, resume and pause, and another CommonFragment being attached or detached
 * under the same host (mParentHost). When the combined result flips, onVisibilityChanged updates
 * the impression helper and the BI observer and sends the view logs through the "statistic"
 * service. Two weak references link a fragment to the one it covered when it attached, and to the
 * one that covered it, so detaching the cover can make the covered fragment visible again.
 */
package com.netease.cloudmusic.common.framework2.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.bilog.BIViewLogObserver
import com.netease.cloudmusic.datareport.operator.DataReportOperatorProxy
import com.netease.cloudmusic.utils.AppUtils
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import timber.log.Timber
import unnamed.BILogEvent
import unnamed.FragmentImpressHelper
import unnamed.ImpressSettings
import unnamed.LogWriter
import unnamed.PageLogProvider2
import unnamed.PagingUtils
import unnamed.ServiceFacade
import unnamed.ViewParamsProvider

open class CommonFragment : Fragment(), PageLogProvider2, ViewParamsProvider {
    /**
     * One listener instance is shared by every ViewGroup in the fragment's view tree; it hooks in
     * newly added children as they appear.
     */
    private val viewHierarchyChangeListener = ViewHierarchyListener()
    /**
     * System.nanoTime() taken when the last start log was written; logViewEnd subtracts it to get
     * the visible duration.
     */
    protected var fragmentStartTime: Long = 0
    /**
     * Set false by onStart and true by onStop; read only through isFragmentStopped.
     */
    protected var stopped: Boolean = false
    /**
     * The result of the last checkVisibility run, and also the value compared against `expected`
     * to skip work early.
     */
    var isFragmentVisible: Boolean = false

    /**
     * 是否自定义可见性 如果为 false 则此Fragment永远不会可见
     * @see isFragmentVisible
     */
    var isCustomVisible: Boolean = true
        set(value) {
            field = value
            // Setting false forces the computed result to false. Setting true re-derives
            // visibility from userVisibleHint. If it was false during onAttach, no host was
            // recorded, so the result stays false until the next attach.
            checkVisibility(value, FROM_USER_HINT, null)
        }

    /**
     * 当前Fragment是否Resumed
     */
    protected var resumed: Boolean = false
    /**
     * Either the parent fragment or the activity, compared by identity (===) to decide whether two
     * CommonFragments share a host. It is null before onAttach and after onDetach, and a null host
     * makes checkVisibility yield false.
     */
    private var mParentHost: Any? = null
    private val attachedByMeFragment get() = attachedByMeFragmentRef?.get()
    /**
     * The fragment this one hid when it attached; onDetach uses it to find which fragment to
     * reveal again.
     */
    private var attachedByMeFragmentRef: WeakReference<Fragment>? = null
    /**
     * The fragment whose attach hid this one; while it is still added, it blocks a resume from
     * making this fragment visible.
     */
    private var attachedOnMeFragmentRef: WeakReference<Fragment>? = null

    /**
     * Created in onViewCreated only when the activity enables enhanced impressions; otherwise
     * every fragmentHelper call is skipped.
     */
    var fragmentHelper: FragmentImpressHelper? = null

    fun getBIViewObserver(): BIViewLogObserver? {
        return mBIViewObserver
    }

    private var mBIViewObserver: BIViewLogObserver? = null


    /**
     * 检查此 Fragment 的 View 是否位于 ViewPager2 中，逐级向上查找父 View
     */
    private fun isThisFragmentInViewPage2(view: View?): Boolean {
        // Walks from the given view up through each View parent. Matching is by class-name
        // substring, so any class whose full name contains that string matches, including nested
        // classes of it.
        if (view == null) return false
        // 这里判断view的类名全名是否包含VP2 不要用 instanceof 有的View是它自己集成自己实现 逻辑
        val pageClassName = view.javaClass.name
        return if (pageClassName.contains("androidx.viewpager2.widget.ViewPager2")) {
            if (AppUtils.isAppDebug()) viewLog("This Fragment: ${javaClass.simpleName} In ViewPage2")
            true
        } else {
            return if (view.parent is View) {
                val v = (view.parent as View)
                isThisFragmentInViewPage2(v)
            } else {
                false
            }
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint is passed as `expected`, but the final result also needs resumed,
        // isCustomVisible and a visible host.
        checkVisibility(expected = isVisibleToUser, fromWhere = FROM_USER_HINT, triggerFragment = null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Returning here also skips recording mParentHost, so a fragment that is not
        // custom-visible never counts as sharing a host with anything.
        if (!isCustomVisible) return
        // 记录 mParentHost，用于判断两个 Fragment 是否属于同一宿主
        mParentHost = parentFragment ?: activity
        if (isFragmentPartInActivity()) {
            if (AppUtils.isAppDebug()) viewLog("Fragment is FragmentPartInActivity onAttach:${javaClass.simpleName}")
            return
        }
        val currentActivity = activity ?: return
        // Every CommonFragment under the same host that does not opt out is asked to become
        // invisible because this fragment now covers it.
        currentActivity.supportFragmentManager.fragments.forEach { fragment ->
            val currentAttachFragment = fragment as? CommonFragment
            if (currentAttachFragment != null &&
                !currentAttachFragment.ignoreCheckVisibilityWhenFragmentBeAttached() &&
                mParentHost != null && mParentHost === currentAttachFragment.mParentHost
            ) {
                // 同一宿主下的 Fragment 因当前 Fragment 被添加而重新检查可见性
                val resultAttached = currentAttachFragment.checkVisibility(
                    expected = false,
                    fromWhere = FROM_BE_ATTACHED,
                    triggerFragment = this
                )
                // A non-null result means that fragment actually flipped to invisible. Only then
                // is it remembered, and its child CommonFragments are re-checked as well.
                if (resultAttached != null && resultAttached.isAdded) {
                    // When several fragments flip, each one overwrites this reference, so only the
                    // last one is revealed again on detach.
                    attachedByMeFragmentRef = WeakReference(resultAttached)
                    // 这里做了 Fragment 容器嵌套容器的遍历
                    attachedByMeFragment?.let { f ->
                        f.childFragmentManager.fragments.forEach { childFragment ->
                            if (childFragment is CommonFragment) {
                                if (AppUtils.isAppDebug()) {
                                    viewLog(
                                        "Fragment FROM_BE_ATTACHED,\n" +
                                                " curFragment  : ${f.javaClass.simpleName},\n" +
                                                " childFragment  : ${childFragment.javaClass.simpleName},\n" +
                                                " ParentFragment  : ${currentAttachFragment.javaClass.simpleName},\n" +
                                                " mAttachedByMeFragment :${f.javaClass.simpleName}"
                                    )
                                }
                                // Children are passed this fragment as the trigger, so each one
                                // records it in attachedOnMeFragmentRef.
                                childFragment.checkVisibility(false, FROM_BE_ATTACHED, this@CommonFragment)
                            }
                        }
                    }
                }
                // Only ends this lambda call, so iteration continues with the next fragment.
                return@forEach
            }
            // Runs for fragments that were skipped: not a CommonFragment, opted out, or under a
            // different host.
            if (AppUtils.isAppDebug()) viewLog("Fragment is ignoreCheckVisibilityWhenFragmentBeAttached: ${currentAttachFragment?.javaClass?.simpleName ?: " null"}")
        }
    }

    /**
     * 其它 Fragment 被添加时，是否跳过对此 Fragment 的可见性检查，默认与 [isFragmentPartInActivity] 一致
     */
    protected open fun ignoreCheckVisibilityWhenFragmentBeAttached(): Boolean {
        // By default, fragments that are part of the activity neither hide others nor get hidden
        // by others.
        return isFragmentPartInActivity()
    }

    /**
     * 是否为 Activity 的组成部分，为 true 时 onAttach 不再检查同一宿主下其它 Fragment 的可见性
     */
    protected open fun isFragmentPartInActivity(): Boolean {
        return false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment can never compute as visible, because userExpected becomes !isHidden.
        checkVisibility(!hidden, FROM_HIDDEN, null)
    }

    override fun onDetach() {
        super.onDetach()
        val currentActivity = activity
        if (currentActivity != null) {
            for (fragment in currentActivity.supportFragmentManager.fragments) {
                val currentDetachFragment = fragment as? CommonFragment
                // Only the fragment this one hid on attach qualifies; every other fragment is left
                // alone.
                if (currentDetachFragment == null ||
                    (currentDetachFragment as Any) === currentActivity ||
                    currentDetachFragment.isActivityInvalid() ||
                    currentDetachFragment !== attachedByMeFragment
                ) continue

                // Reveals the covered fragment and its direct CommonFragment children, passing
                // FROM_BE_DETACHED so each one clears its attachedOnMeFragmentRef.
                if (mParentHost != null && mParentHost === currentDetachFragment.mParentHost) {
                    if (AppUtils.isAppDebug()) viewLog("Fragment is FragmentPartInActivity onDetach: ${currentDetachFragment.javaClass.simpleName}\nmParentHost:$mParentHost\n f.mParentHost${mParentHost}")
                    // 重新检查此前因当前 Fragment 被添加而改变可见性的 Fragment
                    currentDetachFragment.checkVisibility(true, FROM_BE_DETACHED, this)
                    currentDetachFragment.childFragmentManager.fragments.forEach { childFragment ->
                        // 及其子Fragment
                        if (childFragment is CommonFragment) {
                            if (AppUtils.isAppDebug()) viewLog("Fragment is childFragment FROM_BE_DETACHED : ${childFragment.javaClass.simpleName}")
                            childFragment.checkVisibility(true, FROM_BE_DETACHED, this)
                        }
                    }
                    // At most one covered fragment is restored.
                    break
                }
            }
        }
        // Cleared after the loop because the identity comparison above still needs it.
        mParentHost = null
    }


    override fun onPause() {
        super.onPause()
        onFragmentResumedChanged(false)
    }

    override fun onResume() {
        super.onResume()
        onFragmentResumedChanged(true)
    }

    protected open fun onFragmentResumedChanged(resumed: Boolean) {
        // Stored before checking, because checkVisibility reads resumed both directly and, for an
        // activity host, as the host's visibility.
        this.resumed = resumed
        checkVisibility(resumed, FROM_ACTIVITY_RESUME_PAUSE, null)
    }

    protected open fun disableLifeCycleForBIViewObserver(): Boolean {
        // The default true means bind receives false for its lifecycle argument, and the observer
        // is then driven by onVisibilityChanged.
        return true
    }

    protected open fun disableViewObserver(): Boolean {
        return false
    }

    /**
     * Subclasses must call super, otherwise the impression helper, the BI observer and the start
     * and end view logs stop being updated.
     */
    @CallSuper
    open fun onVisibilityChanged(visible: Boolean, fromWhere: Int) {
        fragmentHelper?.onVisibilityChanged(visible)
        if (AppUtils.isAppDebug()) viewLog("\n,\nFragment: ${javaClass.simpleName}\n, onVisibilityChanged:${visible}")
        // A start log resets fragmentStartTime, so each end log measures only the latest visible
        // stretch.
        if (visible) {
            getBIViewObserver()?.onResume()
            // resume 时上报一下埋点
            logViewStart()
        } else {
            getBIViewObserver()?.onPause()
            logViewEnd()
        }
    }

    /**
     * 重新计算可见性，可见性发生改变时返回自身，否则返回 null
     * @param triggerFragment  触发此Fragment Visibitity 改变的 来源
     */
    fun checkVisibility(expected: Boolean, fromWhere: Int, triggerFragment: Fragment?): Fragment? {
        // Returns early when the requested state already holds, so a repeated hide, or a resume
        // while already visible, does nothing.
        if (expected == isFragmentVisible) {
            return null
        }
        val userExpected: Boolean
        if (fromWhere == FROM_BE_ATTACHED && triggerFragment != null) {
            val triggerTag = triggerFragment.tag
            val selfTag = tag
            // Tags starting with "f" are the ones ViewPager2's FragmentStateAdapter gives its
            // pages. A page attached beside a sibling page inside a ViewPager2 keeps its
            // visibility instead of being hidden.
            if (selfTag != null && selfTag.startsWith("f") && triggerTag != null && triggerTag.startsWith("f")) {
                if (isThisFragmentInViewPage2(view)) {
                    if (AppUtils.isAppDebug()) viewLog("\n, this tag:$selfTag\n, triggerFragmentTag: $triggerTag\n, getView: ${view}")
                    return null
                }
            }
        }
        // 仅在被添加动作触发时记录触发者
        if (fromWhere == FROM_BE_DETACHED) attachedOnMeFragmentRef = null
        // On attach, the trigger becomes the covering fragment. Otherwise the stored cover is
        // reused if it is still added.
        val triggerWhenAttached = if (fromWhere == FROM_BE_ATTACHED) {
            triggerFragment?.also { attachedOnMeFragmentRef = WeakReference(it) }
        } else {
            // A covering fragment that is no longer added does not hold this one back.
            attachedOnMeFragmentRef?.get()?.takeIf { it.isAdded }
        }
        if (AppUtils.isAppDebug()) {
            viewLog(
                "\nmAttachOnMeFragment: ${if (triggerWhenAttached != null) javaClass.simpleName else "null"}\n ," +
                        "this :${javaClass.simpleName}\n, fromWhere: ${getLogFromWhere(fromWhere)}"
            )
        }
        // Activity 恢复时若存在附着的 Fragment 则不处理
        if (expected && fromWhere == FROM_ACTIVITY_RESUME_PAUSE && triggerWhenAttached != null) {
            if (AppUtils.isAppDebug()) {
                viewLog("\n, Fragment: ${this.javaClass.simpleName}" +
                        "\n, no need check expected:$expected" +
                        "\n, fromWhere: ${getLogFromWhere(fromWhere)}" +
                        "\n, triggerFragment: $triggerFragment" +
                        "\n, mAttachByMeFragment: $attachedByMeFragment" +
                        "\n, mAttachOnMeFragment: $triggerWhenAttached")
            }
            return null
        }
        // Attach always yields false. Hidden reads the current isHidden. User hint, resume/pause
        // and detach fall back to userVisibleHint.
        userExpected = when (fromWhere) {
            //被其它Fragment 添加时视为不可见
            FROM_BE_ATTACHED -> {
                false
            }
            //当前Hidden 状态
            FROM_HIDDEN -> {
                !isHidden
            }
            //用户可见性
            else -> userVisibleHint
        }

        // A fragment host contributes its own computed visibility, so a child is never visible
        // while its parent is not. An activity host counts as visible whenever this fragment is
        // resumed.
        val parentFragmentExpected: Boolean = when (val parent: Any? = mParentHost) {
            //父Fragment 的可见性
            is CommonFragment -> {
                parent.isFragmentVisible
            }
            null -> false
            // 宿主为 Activity 时取决于是否 resumed
            else -> resumed
        }
        // Example: resumed, hint true, custom-visible and an activity host give true. The same
        // fragment hidden by an attach gets userExpected false and computes false.
        val resultVisibility = resumed && userExpected && isCustomVisible && parentFragmentExpected

        if (AppUtils.isAppDebug()) {
            viewLog("\n,\nFragment: ${this.javaClass.simpleName}" +
                    "\n, expected:$expected" +
                    "\n, fromWhere: ${getLogFromWhere(fromWhere)}" +
                    "\n, parentVisible: $parentFragmentExpected" +
                    "\n, triggerFragment: $triggerFragment" +
                    "\n, attachOnMe: $triggerWhenAttached" +
                    "\n, attachByMe: $attachedByMeFragment" +
                    "\n, mParentHost: $mParentHost" +
                    "\n, fragmentResumeOrPause: ${fragmentResumeOrPauseLog(resumed)}" +
                    "\n, visible: $resultVisibility")
        }
        // Listeners run and this fragment is returned only on a real change; onAttach relies on
        // that non-null return.
        if (resultVisibility != isFragmentVisible) {
            isFragmentVisible = resultVisibility
            onVisibilityChanged(isFragmentVisible, fromWhere)
            return this
        }
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tags the root view with the oid and this fragment for data reporting; nothing is tagged
        // when providerOid returns null.
        getObjectId()?.let {
            DataReportOperatorProxy.getInstance().putString(view, it).putValue(view, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!disableViewObserver()) {
            val observer = BIViewLogObserver(true)
            // The log name is read once here, so overrides of getCustomLogName must already work
            // during onCreate.
            observer.bind(this, getFinalLogName(), !disableLifeCycleForBIViewObserver()) { biEvent, enabled ->
                onExtraViewLog(biEvent, enabled)
            }
            mBIViewObserver = observer
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an activity implementing ImpressSettings and returning true turns on the helper and
        // the hierarchy tracking.
        if ((activity as? ImpressSettings)?.enableEnhancedImpress() == true) {
            fragmentHelper = FragmentImpressHelper().apply {
                this.initialize(this@CommonFragment.view, this@CommonFragment.javaClass.simpleName)
            }
            registerViewHierarchyChangeListener(view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun getFragmentAutoAppendLogs(bi: BILogEvent) {}

    protected open fun onExtraViewLog(bi: BILogEvent, enabled: Boolean) {
        // Replaces the event's pairs with the shared append params, which can be null.
        bi.pairs = getFragmentAppendLogs()
    }

    /**
     * 页面 oid，默认由 [PagingUtils] 生成，可覆写
     */
    open fun providerOid(): String? {
        // Also used by getObjectId, so overriding this changes the tag applied in
        // onActivityCreated.
        return PagingUtils.getPath(this)
    }

    fun getObjectId(): String? {
        return providerOid()
    }

    private fun getLogFromWhere(fromWhere: Int): String {
        return when (fromWhere) {
            FROM_ACTIVITY_RESUME_PAUSE -> "FROM_ACTIVITY_RESUME_PAUSE"
            FROM_USER_HINT -> "FROM_USER_HINT"
            FROM_BE_DETACHED -> "FROM_BE_DETACHED"
            FROM_BE_ATTACHED -> "FROM_BE_ATTACHED"
            FROM_HIDDEN -> "FROM_HIDDEN"
            else -> "default"
        }
    }

    /**
     * 打印可见性相关的调试日志
     */
    private fun viewLog(msg: String) {
        Timber.tag(TAG).d(msg)
    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    protected open fun isFragmentStopped(): Boolean {
        return stopped
    }

    /**
     * 日志中使用的 resume / pause 描述
     */
    private fun fragmentResumeOrPauseLog(fragmentResumeOrPause: Boolean): String {
        return if (fragmentResumeOrPause) "Resume" else "Pause"
    }

    /**
     * 是否已添加且所在 Activity 未结束
     */
    fun addedAndNotFinishing(): Boolean {
        // True only with a host activity that is not finishing and the fragment added.
        return activity != null && !activity?.isFinishing!! && isAdded
    }

    open fun isFragmentInvalid(): Boolean {
        return isActivityInvalid() || !isAdded
    }

    protected open fun isActivityInvalid(): Boolean {
        return activity == null || activity?.isFinishing!!
    }

    override fun getPageForLog(): String = getFinalLogName()

    protected open fun getLogName(): String {
        return javaClass.simpleName
    }

    /**
     * 页面自定义埋点名，为空时使用 [getLogName]
     * @return 埋点名称
     */
    open fun getCustomLogName(): String? {
        return null
    }

    protected open fun getDataReportParams(): Map<String, Any?> {
        return LinkedHashMap()
    }

    override fun getViewDynamicParams(): Map<String, Any?> {
        return getDataReportParams()
    }

    /**
     * 页面埋点名
     * @return 埋点名
     */
    fun getFinalLogName(): String {
        // A non-null custom name wins even when it is empty.
        return getCustomLogName() ?: getLogName()
    }

    protected open fun logViewStart() {
        // The start time is recorded even when no LogWriter is registered under "statistic".
        fragmentStartTime = System.nanoTime()
        (ServiceFacade.getServiceByName("statistic") as? LogWriter)?.log(
            "view",
            *getFragmentStartLogs()
        )
    }

    /**
     * The end log's "time" is whole seconds, using integer division twice: 2.5 s is 2,500,000,000
     * ns, then 2500 ms, then 2.
     */
    protected open fun logViewEnd() {
        (ServiceFacade.getServiceByName("statistic") as? LogWriter)?.log(
            "view",
            *getFragmentEndLogs()
        )
    }

    /**
     * 获取追加到所有页面埋点的公共参数
     * @return 公共参数
     */
    protected open fun getFragmentAppendLogs(): Array<Any?>? = null

    /**
     * 获取添加自动拼接clientip到埋点
     * @param raw 埋点参数
     * @return 拼接clientip后的埋点参数
     */
    private fun appendClientIP(raw: Array<Any?>): Array<Any?> {
        // Without a logger, the params are returned unchanged. Otherwise each non-empty IP is
        // appended as a key/value pair, so a six-entry start array grows to eight or ten.
        val bi = BILogEvent.logger
        if (bi != null) {
            val params = bi.extraParams
            val v4ClientIP = params["v4clientip"]
            val v6ClientIP = params["v6clientip"]
            var result = raw
            if (!v4ClientIP.isNullOrEmpty()) {
                result = arrayOf(*result, "v4clientip", v4ClientIP)
            }
            if (!v6ClientIP.isNullOrEmpty()) {
                result = arrayOf(*result, "v6clientip", v6ClientIP)
            }
            return result
        }
        return raw
    }

    /**
     * 开始埋点参数，已拼接 clientip 与公共参数
     * @return 拼接公共参数后的埋点参数
     */
    protected fun getFragmentStartLogs(): Array<Any?> = mergeLog(
        appendClientIP(
            arrayOf(
                "is_subpage",
                "1",
                "id",
                getFinalLogName(),
                "type",
                "start"
            )
        )
    )

    /**
     * 结束埋点参数，time 为可见时长（秒），已拼接 clientip 与公共参数
     * @return 拼接公共参数后的埋点参数
     */
    protected fun getFragmentEndLogs(): Array<Any?> = mergeLog(
        appendClientIP(
            arrayOf(
                "is_subpage",
                "1",
                "id",
                getFinalLogName(),
                "type",
                "end",
                "time",
                (System.nanoTime() - fragmentStartTime) / 1000000 / 1000
            )
        )
    )

    /**
     * Public params go after the clientip pairs. For example, eight entries plus four appended
     * give a twelve-entry array, with the extra slots from copyOf filled by arraycopy.
     */
    private fun mergeLog(raw: Array<Any?>): Array<Any?> {
        val publicLogs = getFragmentAppendLogs()
        if (!publicLogs.isNullOrEmpty()) {
            val result = raw.copyOf(raw.size + publicLogs.size)
            System.arraycopy(publicLogs, 0, result, raw.size, publicLogs.size)
            return result
        }
        return raw
    }

    private fun registerViewHierarchyChangeListener(view: View?) {
        // Recurses through the whole current tree. Views that are not ViewGroups carry no
        // listener.
        if (view is ViewGroup) {
            view.setOnHierarchyChangeListener(viewHierarchyChangeListener)
            view.children.forEach {
                registerViewHierarchyChangeListener(it)
            }
        }
    }

    private inner class ViewHierarchyListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            // The added child's own subtree is registered first, so views nested inside it are
            // tracked too.
            registerViewHierarchyChangeListener(child)
            fragmentHelper?.onChildAdded(child)
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
            fragmentHelper?.onChildRemoved(child)
        }

    }

    companion object {
        const val TAG = "CommonFragment"

        /**
         * Values passed as fromWhere. checkVisibility treats FROM_BE_ATTACHED, FROM_BE_DETACHED,
         * FROM_HIDDEN and FROM_ACTIVITY_RESUME_PAUSE specially, and getLogFromWhere turns each one
         * into its name for logs.
         */
        const val FROM_USER_HINT = 0
        const val FROM_ACTIVITY_RESUME_PAUSE = 1
        const val FROM_BE_DETACHED = 2
        const val FROM_BE_ATTACHED = 3
        const val FROM_HIDDEN = 4
    }
}
