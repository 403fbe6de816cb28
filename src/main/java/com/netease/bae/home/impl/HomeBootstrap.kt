/*
 * Wires up the home module at application start. It registers factories for HomeInterface and
 * IMatchBizInterface, adds a system-session message factory and an observer for three notification
 * ids, initializes MatchOrderTask, and installs activity lifecycle callbacks. Only the resume
 * callback does work. It decides, through DisplayQueue, whether MatchOrderTask should be displayed
 * or removed, and it checks membership with the tag "match_order_tag".
 */
package com.netease.bae.home.impl

import android.app.Activity
import android.app.Application
import android.os.Bundle

import biz.IGmoyiCompatReverseInvokeService
import biz.zentafen.IMatchBizInterface

import com.netease.bae.home.HomeInterface
import com.netease.bae.home.impl.match.MatchBizInterfaceImpl
import com.netease.bae.home.impl.match.facematch.FaceMatchMessageObserver
import com.netease.bae.home.impl.match.order.MatchOrderManager
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

import unnamed.DisplayQueue
import unnamed.MatchOrderTask
import unnamed.MessageFactory2
import unnamed.ServiceFacade
import unnamed.ServiceLocator

class HomeBootstrap {

    companion object {

        fun init(application: Application) {
            ServiceFacade.registerServiceProvider(HomeInterface::class.java) {
                createHomeInterface(it)
            }
            ServiceFacade.registerServiceProvider(IMatchBizInterface::class.java) {
                createMatchBizInterface(it)
            }

            ServiceLocator.instance.let {
                // Both calls fetch ISessionService again from the same locator.
                it.getService(ISessionService::class.java).addFactory(SessionTypeEnum.System, MessageFactory2())

                // observeForever attaches the observer without a lifecycle owner, so it keeps
                // receiving messages after init returns.
                it.getService(ISessionService::class.java).getNtf().observeMessage(
                    5207, 119001, 119007
                ).observeForever(FaceMatchMessageObserver())
            }

            MatchOrderTask.initialize(application)

            application.registerActivityLifecycleCallbacks(HomeActivityLifecycleCallbacks())

        }

        /**
         * The Class argument is ignored, and each call of this factory builds a new HomeImpl.
         */
        private fun createHomeInterface(c: Class<*>): HomeInterface {
           return HomeImpl()
        }

        private fun createMatchBizInterface(c: Class<*>): IMatchBizInterface {
            return MatchBizInterfaceImpl()
        }
    }

    class HomeActivityLifecycleCallbacks: Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            // Nothing happens unless MatchOrderManager.enabled is set. If DisplayQueue is
            // unavailable, the safe calls make every queue operation a no-op.
            if (MatchOrderManager.enabled) {
                val displayQueue = ServiceLocator.instance.getService<DisplayQueue>(DisplayQueue::class.java)
                val inQueue = displayQueue?.contains("match_order_tag") ?: false
                // A null match state is treated as matching, because only an explicit false counts
                // as not matching. The same holds for callStateLive below.
                val isMatching = MatchOrderManager.matchStateLive.value != false

                // 不匹配就只在主界面加入队列
                if (isMatching || MatchOrderManager.callStateLive.value != false) {
                    // The inQueue check stops MatchOrderTask from being queued twice across
                    // repeated resumes.
                    if (!inQueue) {
                        displayQueue?.directDisplay(MatchOrderTask)
                    }
                } else {
                    val iGmoyiCompatReverseInvokeService = ServiceLocator.instance.getService<IGmoyiCompatReverseInvokeService>(
                        IGmoyiCompatReverseInvokeService::class.java)
                    // 在主界面
                    if (iGmoyiCompatReverseInvokeService?.isMainActivity(activity) == true) {
                        if (!inQueue) {
                            displayQueue?.directDisplay(MatchOrderTask)
                        }
                    } else {
                        displayQueue?.removeDisplay(MatchOrderTask)
                    }
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }


    }
}
