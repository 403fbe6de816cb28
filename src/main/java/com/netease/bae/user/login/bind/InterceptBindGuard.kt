/*
 * Decides whether an account-binding intercept applies and, when it does, shows either a bind
 * dialog activity or an award fragment. start sets awardStage and interceptType, then runs
 * prepare, which observes AccountCheckViewModel for an InterceptBind, and calls checkPermission
 * once data or an error arrives. checkPermission depends on prepare having run first, because it
 * reads the interceptBind that prepare stores. The caller's noNeed callback runs only when
 * checkPermission returns early and sets handled.
 */
package com.netease.bae.user.login.bind

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.user.i.meta.InterceptBind
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.BindCheckPreferences
import unnamed.DismissEvents
import unnamed.FragmentGuard
import unnamed.FragmentGuard.PreparedListener
import unnamed.FragmentGuard.ResultCallback
import unnamed.ServiceLocator
import unnamed.StringIds

class InterceptBindGuard : FragmentGuard() {
    companion object {
        /**
         * interceptType must be set before prepare because prepare uses it as the observation key.
         * The dismiss-event path reports a result without setting handled, so noNeed is not called
         * for it.
         */
        fun start(
            activity: FragmentActivity,
            awardStage: Int,
            interceptType: String,
            noNeed: () -> Unit
        ) {
            val guard = InterceptBindGuard()
            guard.awardStage = awardStage
            guard.interceptType = interceptType

            guard.prepare(activity, object : PreparedListener {
                override fun onPrepared() {
                    guard.checkPermission(activity, object : ResultCallback {
                        override fun onResult(result: Boolean) {
                            if (guard.isHandled) {
                                noNeed()
                            }
                        }
                    })
                }
            })
        }
    }

    /**
     * Stays null when the request fails, and checkPermission treats that as nothing to intercept.
     */
    private var interceptBind: InterceptBind? = null

    /**
     * Set to true only on checkPermission's early-return paths.
     */
    private var handled = false
    var awardStage = -1
    var interceptType = ""

    override fun cancel() {
    }

    override fun dispose() {
    }

    val isHandled: Boolean
        get() = handled

    override fun prepare(
        activity: FragmentActivity,
        prepared: PreparedListener
    ) {
        val viewModel = ViewModelProvider(activity)[AccountCheckViewModel::class.java]
        viewModel.observeIntercept(interceptType).observe(activity) {
            if (it.isSuccess) {
                interceptBind = it.data
                interceptBind?.apply {
                    source = if (canSkip) {
                        2 //非强制
                    } else {
                        3 //强制
                    }
                }

                prepared.onPrepared()
            }
            // On error, prepare still signals, so checkPermission runs with whatever interceptBind
            // holds, normally null, and finishes as handled.
            if (it.isError) {
                prepared.onPrepared()
            }
        }
    }

    override fun checkPermission(
        activity: FragmentActivity,
        handler: ResultCallback
    ) {
        val viewModel = ViewModelProvider(activity)[AccountCheckViewModel::class.java]
        // The local copy of the mutable property lets Kotlin smart-cast it to non-null after the
        // check.
        val interceptBind = interceptBind
        if (interceptBind == null) {
            handled = true
            handler.onResult(true)
            return
        }
        if (interceptBind.userId.isEmpty() || interceptBind.userId == "0") {
            //不需要弹出拦截弹窗 继续执行其他验证
            handled = true
            handler.onResult(true)
            return
        }

        if (interceptBind.canSkip && interceptBind.type == "recharge_again" && BindCheckPreferences.isCheckedToday()) {
            //充值策略今日已经校验过绑定 且 弹窗可关闭则不需要继续处理
            handled = true
            handler.onResult(true)
            return
        }

        val dismissEvent =
            ServiceLocator.getService(IEventCenter::class.java)
                .of(DismissEvents::class.java)

        // The listener is registered before the dialog or fragment is shown. Only dismiss events
        // that are isTarget and not isBlocking report a result.
        dismissEvent.dismiss().observeNoSticky(activity) {
            if (it != null && it.isTarget && !it.isBlocking) {
                handler.onResult(true)
            }
        }

        when(interceptBind.bindType) {
            "bindInit" -> {
                viewModel.pause()
                // When the server sends no title, a string resource is used instead before the
                // activity starts.
                if (interceptBind.title.isEmpty()) {
                    interceptBind.title = activity.getString(StringIds.account_importantTips)
                }
                //没有绑定过
                InterceptBindDialogActivity.start(activity, interceptBind)
            }

            "bindDone" -> {
                // already bound: nothing to show
            }
            else -> {
                // Every bindType other than bindInit and bindDone lands here, passing awardStage,
                // which is still -1 if the caller never set it.
                AccountBindAwardFragment.show(activity, awardStage, interceptBind)
            }
        }
    }
}
