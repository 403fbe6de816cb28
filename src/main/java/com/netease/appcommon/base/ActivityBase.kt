/*
 * Base activity that adds a page-referral chain, language-aware context and resources, and routing
 * of receiver registration and broadcasts through BroadcastManager. It also guards against a few
 * lifecycle failures. The chain arrives as the "auto_refer_dirty" extra and initAutoRefer stores
 * it on create and on each new intent. When startActivityForResult passes the chain on, genRefer
 * appends the current top id; push can replace that id in between. Broadcast and receiver calls
 * use per-thread flags so that a nested call on the same thread reaches the framework directly.
 * onCreate records a timestamp that the first onResume uses, when a remote switch is on, to scan
 * the main message queue by reflection and finish if a pending destroy message is found.
 */
package com.netease.appcommon.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View

import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.language.Language
import com.netease.cloudmusic.broadcast.BroadcastManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework2.base.CommonActivity
import com.netease.cloudmusic.immersive.ActivityImmersionHelper
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.alwaysLifecycle

import kotlinx.coroutines.launch

import unnamed.ActivityToolbarPlugin
import unnamed.AppDispatchers
import unnamed.BILogEvent
import unnamed.BackPressedListener
import unnamed.BroadcastGateway
import unnamed.GlobalCoroutineScope
import unnamed.ImmersiveHost
import unnamed.R
import unnamed.ReferStack
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.UrlSchemeResolver

abstract class ActivityBase : CommonActivity(), ImmersiveHost, ReferStack, UrlSchemeResolver,
    BroadcastGateway {

    /**
     * Built in setContentView(View); stays null if no content view was set or if creating the
     * helper threw.
     */
    var immersiveHelper: ActivityImmersionHelper<ActivityBase, ActivityToolbarPlugin>? = null

    /**
     * Elapsed realtime from onCreate; onResume reads it once and then resets it to 0, so the queue
     * scan runs at most once per onCreate.
     */
    private var time: Long = 0

    /**
     * refer is the chain received from the launching page, empty when the intent carries none; top
     * is the id genRefer appends, reset from getId() on create, on new intent and after each
     * launch, or replaced by push.
     */
    private var refer: String = ""
    private var top: String = ""

    /**
     * One flag per thread for each of send, register and unregister; true means a call through
     * BroadcastManager is already in progress on that thread.
     */
    private val sending = ThreadLocal<Boolean?>()
    private val registering = ThreadLocal<Boolean?>()
    private val unregistering = ThreadLocal<Boolean?>()

    /**
     * Subclasses override this to supply their own toolbar configuration; it is called every time
     * setContentView(View) runs.
     */
    protected open fun createImmersiveConfig(): ActivityToolbarPlugin = ActivityToolbarPlugin(this)

    // 遍历主线程消息队列，发现待执行的 activity 销毁消息时直接 finish
    private fun badTokenAdminister() {
        // Reads the private head field of the main MessageQueue, then follows each Message's next
        // field. Any reflection failure propagates to onResume, which reports it, and the scan
        // stops at the first match, so finish runs at most once per scan.
        val queue = Looper.getMainLooper().queue
        val fieldMMessages = MessageQueue::class.java.getDeclaredField("mMessages")
        fieldMMessages.isAccessible = true

        var msg = fieldMMessages.get(queue) as? Message
        while (msg != null) {
            if (isActivityDestroy(msg)) {
                finish()
                break
            } else {
                msg = nextMsg(msg)
            }
        }
    }

    /**
     * A missing intent or extra gives an empty refer; top is reset to this page's id each time.
     */
    private fun initAutoRefer(intent: Intent?) {
        refer = intent?.getStringExtra("auto_refer_dirty") ?: ""
        top = getId()
    }

    private fun isActivityDestroy(msg: Message): Boolean {
        // From P on, a message matches only when `what` equals the constant and its obj is a
        // ClientTransaction whose lifecycle state request is a DestroyActivityItem. Otherwise
        // `what` alone decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (msg.what == ACTIVITY_DESTROY_26) {
                val obj = msg.obj ?: return false
                val cls = obj.javaClass
                if (cls.name == "android.app.servertransaction.ClientTransaction") {
                    val getLifecycleStateRequest =
                        cls.getDeclaredMethod("getLifecycleStateRequest")
                    getLifecycleStateRequest.isAccessible = true
                    // The getter is invoked reflectively on the transaction; a null result or any
                    // other item class means no match.
                    val lcsr = getLifecycleStateRequest.invoke(msg.obj)
                    if (lcsr != null && lcsr.javaClass.name == "android.app.servertransaction.DestroyActivityItem") {
                        return true
                    }
                }
            }
            return false
        } else {
            return msg.what == ACTIVITY_DESTROY_28
        }
    }

    /**
     * Looks the field up again on every call and returns null at the end of the list, which ends
     * the loop in badTokenAdminister.
     */
    private fun nextMsg(msg: Message): Message? {
        val nextField = Message::class.java.getDeclaredField("next")
        nextField.isAccessible = true
        return nextField.get(msg) as? Message
    }

    /**
     * Subclasses set this to false to skip the language wrapping in attachBaseContext, the
     * observer in onCreate and the reattach in onResume.
     */
    protected open var hackLanguage: Boolean = true

    override fun attachBaseContext(newBase: Context?) {
        if (hackLanguage) {
            // 按当前语言更新 context 的资源
            super.attachBaseContext(newBase?.let { Language.attachContext(it) })
            newBase?.let { Language.attachContext(it) }
            Language.initLater(ApplicationWrapper.getInstance(), false)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * true finishes after any shared-element exit transition; false runs the framework back
     * handling, and an IllegalStateException from it is printed and swallowed, so the press is
     * dropped.
     */
    protected open fun back(afterTransition: Boolean) {
        if (afterTransition) {
            supportFinishAfterTransition()
        } else {
            try {
                super.onBackPressed()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every finish, including those from badTokenAdminister and onStart, plays the close-exit
     * animation with no enter animation for the page underneath.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.activity_close_exit)
    }

    /**
     * Builds the chain handed to the next page: refer, trimmed when long, plus the current top,
     * falling back to getId() when top is empty. If both ids are empty, refer is returned without
     * trimming.
     */
    open fun genRefer(): String {
        var refer = refer
        val top = top
        val newTop = top.ifEmpty { getId() }
        if (newTop.isEmpty()) {
            return refer
        }
        if (refer.isNotEmpty()) {
            // Trims the chain so the result stays short. For example, "a|b|c|d|e" has 5 segments,
            // so the last 4 are kept, which gives "b|c|d|e" and then "b|c|d|e|T".
            val verArr = refer.split("\\|".toRegex()).toTypedArray()
            val ver = verArr.size
            if (ver >= 5) {
                refer = verArr.copyOfRange(ver - 4, ver).joinToString("|")
            }
        }


        // Example: refer "" with top "P" gives "P"; refer "x" with top "P" gives "x|P".
        return if (refer.isNotEmpty()) "$refer|$newTop" else newTop
    }

    /**
     * Returns the chain as received, without this page's own id.
     */
    override fun getCurrentRefer(): String = refer

    /**
     * The base returns empty, so genRefer then yields refer alone; onExtraViewLog passes start as
     * !show.
     */
    open fun getId(start: Boolean = true): String = ""

    /**
     * In debug builds the framework resources are wrapped in a class loaded by name on every call,
     * and a missing class throws; in other builds the framework resources are returned unchanged.
     */
    override fun getResources(): Resources {
        return if (AppUtils.isAppDebug()) {
            Class.forName("com.netease.cloudmusic.live.language.tool.LanguageResources")
                .getConstructor(Resources::class.java)
                .newInstance(super.getResources()) as Resources
        } else {
            super.getResources()
        }
    }

    override fun onBackPressed() {
        // 依次交给实现了 BackPressedListener 的 fragment 处理，都未消费时再执行返回
        val backPressedList = mutableListOf<BackPressedListener>()
        // The list keeps fragment-manager order, and firstOrNull stops at the first listener
        // returning true, so later listeners are not asked.
        for (fragment in supportFragmentManager.fragments ){
            if (fragment is BackPressedListener){
                backPressedList.add(fragment)
            }
        }
        val backRes = backPressedList.firstOrNull { listener -> listener.onBackPressed() }
        // back(false) runs only when no fragment consumed the press, which includes the case of no
        // listeners at all.
        if (backRes == null){
            back(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        time = SystemClock.elapsedRealtime()
        // On API 28 and 29 only, a restored bundle gets this activity's class loader before
        // super.onCreate reads it.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) && savedInstanceState != null) {
            savedInstanceState.classLoader = this.classLoader
        }
        super.onCreate(savedInstanceState)
        initAutoRefer(intent)
        if (hackLanguage) {
            // Each reported change with changed == true recreates the activity so its resources
            // follow the new language.
            Language.getObserver().observeNoSticky(alwaysLifecycle) { change ->
                if (change?.changed == true) {
                    recreate()
                }
            }
        }
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(name, context, attrs)
    }

    /**
     * Sets mspm from getId with start = !show, and puts the incoming chain as "_referer" rather
     * than genRefer's extended result.
     */
    override fun onExtraViewLog(bi: BILogEvent, show: Boolean) {
        super.onExtraViewLog(bi, show)
        bi.mspm = getId(!show)
        bi.putExtra("_referer", getCurrentRefer())
    }

    protected open fun onIconClick() {
        back(true)
    }

    override fun onIconLongClick(view: View) {
    }

    override fun onToolbarClick(view: View) {
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initAutoRefer(intent)
        // Uses the same open animations as startActivityForResult.
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home/up item goes through onIconClick, which by default finishes after the
        // transition.
        if (item.itemId == android.R.id.home) {
            onIconClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (hackLanguage) {
            Language.attachContext(this, false)
        }
        // time is 0 after the first resume, so later resumes skip the check.
        if (time == 0L) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        // Runs only when the remote flag "crash#badTokenFix" is on (default false) and more than
        // 2000 ms passed since onCreate; for example, created at 10000 and resumed at 12500 gives
        // 2500, so the scan runs. Failures are reported on the io dispatcher.
        if (SimilarConfigs.getSimilarValue("crash#badTokenFix", false) && now - time > 2000) {
            try {
                badTokenAdminister()
            } catch (error: Throwable) {
                GlobalCoroutineScope.instance.launch(AppDispatchers.io()) {
                    val errorStackTrace = "异常堆栈: ${error.stackTraceToString()}"
                    ServiceLocator.instance.getService(Monitor::class.java)?.logActiveReport("badTokenAdminister异常上报",
                        1.0,
                        "info",
                        "trace",
                        errorStackTrace
                    )
                }
            }
        }

        // Reset even when the scan was skipped, so a first resume within 2000 ms of create gives
        // up the check for this instance.
        time = 0
    }

    override fun onStart() {
        // An exception from super.onStart is reported asynchronously, and the activity finishes
        // instead of crashing.
        try {
            super.onStart()
        } catch (e: Exception) {
            GlobalCoroutineScope.instance.launch(AppDispatchers.io()) {
                val errorStackTrace = "异常堆栈: ${e.stackTraceToString()}"
                ServiceLocator.instance.getService(Monitor::class.java)?.logActiveReport("activity#onStart异常上报",
                    1.0,
                    "info",
                    "trace",
                    errorStackTrace
                )
            }
            finish()
        }
    }

    /**
     * Replaces the id genRefer appends, until the next launch or new intent resets it.
     */
    override fun push(id: String) {
        top = id
    }

    /**
     * The first call on a thread sets the flag and delegates to BroadcastManager; if that leads
     * back here on the same thread, the flag sends the nested call to the framework. The flag is
     * cleared after the delegate returns.
     */
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        val bool = registering.get()
        if (bool == true) {
            return super.registerReceiver(receiver, filter)
        }
        registering.set(true)
        return BroadcastManager.registerReceiver(this, receiver, filter).also {
            registering.set(false)
        }
    }

    /**
     * Same per-thread routing as the two-argument overload, carrying flags.
     */
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?, flags: Int): Intent? {
        val bool = registering.get()
        if (bool == true) {
            return super.registerReceiver(receiver, filter, flags)
        }
        registering.set(true)
        return BroadcastManager.registerReceiver(this, receiver, filter, flags).also {
            registering.set(false)
        }
    }

    /**
     * Gateway entry points go straight to the framework and skip the per-thread flags; context and
     * action are not used.
     */
    override fun unregisterReceiver(context: Context, action: String, receiver: BroadcastReceiver?) {
        return super.unregisterReceiver(receiver)
    }

    override fun sendBroadcast(context: Context, intent: Intent, receiverPermission: String?) {
        super.sendBroadcast(intent, receiverPermission)
    }

    override fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int,
    ): Intent? {
        // Before API 26 the flags value is dropped, because the framework overload that takes
        // flags exists only from O.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)
        } else {
            super.registerReceiver(receiver, filter, broadcastPermission, scheduler)
        }
    }

    override fun registerReceiver(
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
    ): Intent? {
        val bool = registering.get()
        if (bool == true) {
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler)
        }
        registering.set(true)
        return BroadcastManager.registerReceiver(this, receiver, filter, broadcastPermission, scheduler).also {
            registering.set(false)
        }
    }

    override fun registerReceiver(
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int,
    ): Intent? {
        val bool = registering.get()
        if (bool == true) {
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)
        }
        registering.set(true)
        return BroadcastManager.registerReceiver(this, receiver, filter, broadcastPermission, scheduler, flags).also {
            registering.set(false)
        }
    }

    /**
     * Same per-thread routing as registerReceiver: the outer call goes to BroadcastManager, and a
     * nested call on that thread goes to the framework.
     */
    override fun sendBroadcast(intent: Intent?) {
        val bool = sending.get()
        if (bool == true) {
            super.sendBroadcast(intent)
            return
        }
        sending.set(true)
        BroadcastManager.sendBroadcast(this, intent)
        sending.set(false)
    }

    override fun sendBroadcast(intent: Intent?, receiverPermission: String?) {
        val bool = sending.get()
        if (bool == true) {
            super.sendBroadcast(intent, receiverPermission)
            return
        }
        sending.set(true)
        BroadcastManager.sendBroadcast(this, intent, receiverPermission)
        sending.set(false)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflates without a parent, so the root's XML layout params are not applied, then hands
        // the view to setContentView(View).
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    /**
     * Does not call super.setContentView; the view goes only to the helper. A failure is reported,
     * and immersiveHelper keeps its previous value.
     */
    override fun setContentView(view: View?) {
        try {
            immersiveHelper = ActivityImmersionHelper(createImmersiveConfig(), view).apply {
                // An auto-mirrored navigation icon flips in right-to-left layouts.
                toolbar?.navigationIcon?.isAutoMirrored = true
            }
        } catch (e: Exception) {
            ServiceLocator.instance.getService(Monitor::class.java)
                .logActiveReport("ToolbarException", 1.0, "error", "trace", e.stackTraceToString())
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Passes the refer chain to the launched activity, then resets top to this page's id.
        intent.putExtra("auto_refer_dirty", genRefer())
        // The next launch without a push starts again from this page's id.
        top = getId()
        super.startActivityForResult(intent, requestCode, options)
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }

    /**
     * Same per-thread routing as sendBroadcast, using its own flag.
     */
    override fun unregisterReceiver(receiver: BroadcastReceiver?) {
        val bool = unregistering.get()
        if (bool == true) {
            super.unregisterReceiver(receiver)
            return
        }
        unregistering.set(true)
        BroadcastManager.unregisterReceiver(this, receiver)
        unregistering.set(false)
    }

    /**
     * Only the exact string matches; null returns false.
     */
    override fun validScheme(scheme: String?): Boolean = scheme == "gmoyi"

    override fun getUrlFromKey(key: String?): String? {
        return WebUrlResolver.instance.resolveUrl(key)
    }

    override fun logViewEnd() {
    }

    override fun logViewStart() {
    }

    /**
     * Compared against Message.what in isActivityDestroy.
     */
    companion object {
        private const val ACTIVITY_DESTROY_28 = 109
        private const val ACTIVITY_DESTROY_26 = 159
    }
}
