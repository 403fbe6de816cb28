/*
 * Runs the user-facing rewarded ad flow. It refuses to start during a chat match or voice chat,
 * shows a loading dialog, loads through AdLoader and shows the ad when it arrives. A main-thread
 * timeout races the load. Whichever of timeout, error or success runs first dismisses the dialog.
 * The shared loadInLimitTime flag lets a late success be logged but not shown. Rewards earned are
 * logged and nothing more.
 */
package com.netease.bae.message.impl.adv.core

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.netease.appcommon.dialog.LoadingDialogHelper
import com.netease.appservice.language.Language
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.getAlwaysLifecycle
import unnamed.AdConfig
import unnamed.ChatState2
import unnamed.Logger3
import unnamed.Resource2
import unnamed.ResourceObserver
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.StringResources3

class GoogleAwardAd(private val activity: FragmentActivity,private val loader: AdLoader) {

    private val tag = GoogleAwardAd::class.java.simpleName
    /**
     * The main-thread Handler is built on first use, so constructing this class creates no
     * Handler.
     */
    private val handlerLazy = lazy(MainHandlerFactory)
    private val handler: Handler
        get() = handlerLazy.value

    /**
     * loadAd resets this to true and onTimeout sets it to false; LoadCallback.onData shows the ad
     * only while it is still true.
     */
    private var loadInLimitTime = true

    /**
     * When the service is absent this is null, and both chat checks in showAd are skipped.
     */
    private val vchatManager: ChatState2? = ServiceFacade.getService(ChatState2::class.java)
    fun showAd(){
        if(vchatManager?.isMatching == true){
            ToastHelper.showToast(StringResources3.vchat_matchingNow)
            return
        }
        if(vchatManager?.isVChat == true){
            ToastHelper.showToast(StringResources3.vchat_voiceChatingNow)
            return
        }
        // Each showAd call adds another observer, and each one removes itself on ON_DESTROY after
        // cancelling the pending timeout, so the timeout cannot fire for a destroyed activity.
        activity.lifecycle.addObserver(object : LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if(event == Lifecycle.Event.ON_DESTROY) {
                    handler.removeCallbacks(timeoutRunnable)
                    activity.lifecycle.removeObserver(this)
                }
            }

        })
        loadAd(activity)
    }
    /**
     * Public, so calling it directly skips the chat checks and the destroy observer that showAd
     * sets up.
     */
    fun loadAd(activity: FragmentActivity){
        loadInLimitTime = true
        LoadingDialogHelper.showDialog(
            activity,
            activity.getString(StringResources3.common_loading))
        loader.load(activity).observe(activity.getAlwaysLifecycle(), LoadCallback(activity,this))
        // The timeout is posted after the load starts; LoadCallback cancels it through
        // removeTimeout if a result arrives first.
        scheduleTimeout()
    }

    // Gives up on the ad when loading takes longer than the configured timeout
    private fun scheduleTimeout() {
        // The delay from AdConfig is given to postDelayed in milliseconds.
        val delayMill = AdConfig.getGoogleAdWaitTime()
        handler.postDelayed(timeoutRunnable,delayMill)
    }

    private fun removeTimeout(){
        handler.removeCallbacks(timeoutRunnable)
    }

    /**
     * This is a property initialised during construction, so it already exists before any method
     * that posts or removes it can run.
     */
    private val timeoutRunnable = Runnable {
        onTimeout()
    }
    /**
     * The load itself is not cancelled; a result that arrives later still reaches LoadCallback,
     * but with loadInLimitTime false it is only logged.
     */
    private fun onTimeout() {
        Language.attachContext(activity.application)
        loadInLimitTime = false
        ToastHelper.showToast(StringResources3.common_failRetry)
        LoadingDialogHelper.dismissDialog(activity)
        ServiceLocator.instance.getService(IStatistic::class.java).logDevBI("adv_status","fail", "timeout cancel")
    }

    private fun showRewardedAd(activity: FragmentActivity, ad: RewardedAd) {
        ad.show(activity) { item ->
            onRewardEarned(ad, item)
        }
    }

    private fun onRewardEarned(rewardedAd: RewardedAd, item: RewardItem) {
        Logger3.e(tag,"load item $item" )
        ServiceLocator.instance.getService(IStatistic::class.java).logDevBI("adv_status", "showAd", "rewardedAd ${rewardedAd.responseInfo}")
    }

    /**
     * Passed to lazy as the initializer, so the Handler is bound to the main looper whatever
     * thread first reads it.
     */
    private object MainHandlerFactory: Function0<Handler> {
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }

    /**
     * Both paths cancel the timeout and dismiss the dialog. If onTimeout already ran, those calls
     * repeat on an activity whose dialog is already gone.
     */
    private class LoadCallback(
        private val activity: FragmentActivity,
        private val ad : GoogleAwardAd): ResourceObserver<RewardedAd>(){
        override fun onError(resource: Resource2<out RewardedAd>?) {
            Language.attachContext(activity.application)
            ad.removeTimeout()
            LoadingDialogHelper.dismissDialog(activity)
            ToastHelper.showToast(StringResources3.common_failRetry)
            ServiceLocator.instance.getService(IStatistic::class.java).logDevBI("adv_status", "error", resource?.error?.message ?: "unknow error")
        }

        override fun onData(value: Any?, data: RewardedAd) {
            Language.attachContext(activity.application)
            LoadingDialogHelper.dismissDialog(activity)
            ad.removeTimeout()
            ServiceLocator.instance.getService(IStatistic::class.java).logDevBI("adv_status", "success", "loadInLimitTime ${ad.loadInLimitTime}")
            // If the timeout already fired, the ad is dropped even though loading succeeded.
            if(ad.loadInLimitTime){
                // The session user id is attached before showing, so server-side verification of
                // the reward carries the user's id.
                data.setServerSideVerificationOptions(ServerSideVerificationOptions.Builder().setUserId(Session.instance.userId).build())
                ad.showRewardedAd(activity,data)
            }
        }

    }

}
