/*
 * Runs the accost flow for a chosen user. onAccost takes the free path for a female session
 * profile and the gift path for any other case. The free path falls back to the gift path when no
 * free count remains or the count request fails. A successful gift request queues a gift message
 * on the canvas controller. Any success shows the bottom ChatUpPlugin for the target user and
 * schedules hideBubble after hideDelayMs on one main-thread handler. Failures from the request
 * callback or from the view model's result stream go to handleAccostError.
 */
package com.netease.bae.message.impl.chatup

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.chatup.plugin.ChatUpPlugin
import com.netease.bae.message.impl.chatup.vm.ChatUpViewModel
import com.netease.bae.message.impl.gift.queue.init.GiftFlyCanvasController
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.dp
import com.sankuai.waimai.router.core.UriRequest
import unnamed.createGiftMessage
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.StringResources
import unnamed.ViewGroupHolder
import unnamed.showOrHide

class ChatUpController(owner: FragmentActivity, rootView: ConstraintLayout, bottomLocator: ViewGroupHolder<*>? = null) {

    private val activity = owner

    /**
     * Blank full-size view inset 80dp from the top and 234dp from the bottom; it is given to the
     * gift canvas controller and added to rootView in init.
     */
    private val chatUpView = View(rootView.context)

    private val popup = GiftFlyCanvasController(owner, chatUpView, ChatUpTopLocator(rootView))

    private val hideDelayMs = 5000L

    private val handler = Handler(Looper.getMainLooper())


    /**
     * A single reused Runnable, so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private val hideTask = Runnable {
        hideBubble()
    }

    /**
     * Falls back to a bottom-pinned locator inside rootView when the caller passes no
     * bottomLocator.
     */
    private val plugin = ChatUpPlugin(owner, bottomLocator ?: ChatUpBottomLocator(rootView))

    init {
        chatUpView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {

            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

            bottomMargin = dp(234)
            topMargin = dp(80)
        }

        rootView.addView(chatUpView)
    }

    /**
     * Created on first access, which happens on the first accost request, so the result observer
     * below is registered only from then on.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity).get(ChatUpViewModel::class.java).also {

            //搭讪结果
            it.userResultLiveData.observeWithNoStick(activity, Observer {
                if (it?.data == true) {
                    //搭讪成功
                    it.param2?.let { clickUser ->
                        plugin.showOrHide(true, clickUser)
                        // Restarting the timer keeps the bubble up for 5000ms after the latest
                        // success: successes at 0s and 3s hide it at 8s, not 5s.
                        handler.removeCallbacks(hideTask)
                        handler.postDelayed(hideTask, hideDelayMs)
                    }
                } else {
                    handleAccostError(it?.code, it?.msg)
                }
            })
        }
    }

    /**
     * Maps a failure code to a routed dialog; any other code, null included, shows msg as a toast.
     */
    private fun handleAccostError(code: Int?, msg: String?) {
        when (code) {
            10003 -> {
                //余额不足
                KRouter.route(UriRequest(activity, RouteParamUtils.buildPathUri(listOf("dialog/coins/not/enough"))).apply {
                    putExtra("source", "1")
                    putExtra("sence", "singleChat")
                })
            }
            10005 -> {
                KRouter.route(UriRequest(activity, RouteParamUtils.buildPathUri(listOf("dialog/upload/avatar"))))
            }
            10006 -> {
                //头像名称生日未完成
                KRouter.route(UriRequest(activity, RouteParamUtils.buildPathUri(listOf("dialog/fill/info"))))
            }
            10007 -> {
                //未实名
                KRouter.route(UriRequest(activity, RouteParamUtils.buildPathUri(listOf("dialog/realman/auth"))))
            }
            else -> {
                ToastHelper.showToast(msg)
            }
        }
    }

    /**
     * Cancels a still-pending hide so a direct call is not followed by a second one, then hides
     * the plugin only after its 300ms fade-out ends.
     */
    private fun hideBubble() {
        handler.removeCallbacks(hideTask)

        plugin.fadeOut {
            plugin.showOrHide(false, null)
        }
    }

    fun onAccost(
        clickUser: UserBase?,
    ) {
        // A missing target user stops here with a generic failure toast and sends no request.
        if (clickUser == null) {
            ToastHelper.showToast(StringResources.common_operationFailed)
            return
        }

        val myProfile = Session.profile
        if (myProfile != null && myProfile.isFemale) {
            requestFreeAccost(clickUser)

        } else {
            requestGiftAccost(clickUser)
        }
    }

    private fun requestFreeAccost(clickUser: UserBase) {
        viewModel.countSource.get().observeDefault(activity, true, false, {
            // A null response or null data counts as zero free accosts; a count of 3 routes to
            // user/accost with freeAccostCount=3 and the user as an extra.
            val freeChatCount = it?.data ?: 0
            if (freeChatCount > 0) {
                //still has free charge
                KRouter.route(
                    RouteRequest(
                        activity,
                        RouteParamUtils.buildPathUri(listOf("user/accost"))
                            .buildUpon().appendQueryParameter("userId", clickUser.userId)
                            .appendQueryParameter("freeAccostCount", "$freeChatCount").build()
                    ).apply {
                        putExtra("user", clickUser)
                    }
                )

            } else {
                //not free
                requestGiftAccost(clickUser)
            }
        }, {
            //so we just charge
            requestGiftAccost(clickUser)
        })
    }

    private fun requestGiftAccost(clickUser: UserBase) {
        // Unlike the free path, a success here queues the returned gift as a message before
        // showing the plugin, using an empty sender id when there is no session profile.
        viewModel.chatUpDataSource.chatUp(clickUser).observeDefault(activity, true, false, {
                // 搭讪成功

                it?.let { response ->
                    response.data?.let { gift ->
                        popup.enqueue(createGiftMessage(Session.profile?.accId ?: "", gift))
                    }

                    response.param2?.let { clickUser ->
                        plugin.showOrHide(true, clickUser)
                        handler.removeCallbacks(hideTask)
                        handler.postDelayed(hideTask, hideDelayMs)
                    }
                }
            }, {
                //fail
                handleAccostError(it?.code, it?.msg)
            })
    }

    private class ChatUpTopLocator(root: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(root) {
        /**
         * The view must already carry ConstraintLayout.LayoutParams, or the cast throws; its width
         * and height are kept and it is pinned to all parent edges with an 80dp top margin.
         */
        override fun attachView(view: View) {
            val params = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

                topMargin = dp(80)
            }
            container.addView(view, params)
        }
    }

    private class ChatUpBottomLocator(root: ConstraintLayout) :
        ViewGroupHolder<ConstraintLayout>(root) {
        override fun attachView(view: View) {
            // Full width and wrap-content height, pinned to the parent bottom with 20dp bottom,
            // start and end margins.
            container.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

                bottomMargin = dp(20)
                marginStart = dp(20)
                marginEnd = dp(20)
            })
        }
    }

}
