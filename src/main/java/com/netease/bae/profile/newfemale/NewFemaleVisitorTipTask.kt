/*
 * Shows a female user a one-time welcome push on the day she registered. start() returns early
 * when the profile is known not to be female, or when a preference flag says the welcome was
 * already scheduled; a null profile does not stop it. Otherwise it launches a coroutine on the IO
 * dispatcher that compares server time with the registration time, waits a configurable delay,
 * fetches the welcome data and passes it to the push dispatcher. The flag is written only after
 * scheduling succeeds, so skipped or failed runs try again on the next start(). cancel() cancels
 * the stored job.
 */
package com.netease.bae.profile.newfemale

import com.netease.appcommon.systemtime.SystemTimeDataSource
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.TimeUtils
import com.netease.cloudmusic.utils.sp.put
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.PreferenceProvider
import unnamed.PushDispatcher
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.cancelScope

class NewFemaleVisitorTipTask {

    private val systemTimeServiceLazy = lazy(SystemTimeServiceProvider)

    private val apiLazy = lazy(FemaleWelcomeApiProvider)

    /**
     * Uses the server's time, not the device clock. Any fetch failure, null data, missing profile
     * or missing register time gives false.
     */
    private suspend fun isNewFemaleToday(): Boolean {
        val serviceTime = try {
            getSystemTimeService().fetchSystemTime()
        } catch (e: Throwable) {
            null
        }

        val systemTime = serviceTime?.data ?: return false
        val currentTime = systemTime.currentTime
        val profile = Session.instance.getProfile()
        return profile?.userBase?.registerTime?.let {
            TimeUtils.isSameDay(it, currentTime)
        } ?: false
    }

    private var job: Job? = null

    fun start() {
        val profile = Session.instance.getProfile()
        if (profile != null && !profile.isFemale) {
            return
        }

        if (PreferenceProvider.instance.getPreferences("")
                .getBoolean(KEY_ALREADY_NEW_FEMALE_WELCOME, false)
        ) {
            return
        }

        // Only users registered today get the welcome, after the configured delay.
        job = GlobalCoroutineScope.instance.launch(SupervisorJob() + IoDispatcher.getDispatcher()) {
            val welcome = if (isNewFemaleToday()) {
                // The delay defaults to 180000 ms, which is three minutes, when the config has no
                // value.
                val delay = SimilarConfigs.instance.getLongValue(
                    KEY_NEW_FEMALE_WELCOME_INTERVAL,
                    180000L
                )
                delay(delay)
                // An API failure becomes null here, and a null result falls through to the cancel
                // branch below.
                try {
                    getApi().femaleWelcome()
                } catch (e: Throwable) {
                    null
                }?.data
            } else {
                cancelScope()
                return@launch
            }

            val avatarImgUrls = welcome?.avatarImgUrls
            // Exactly three avatar URLs are required because the welcome view reads indices 0, 1
            // and 2.
            if (welcome != null && avatarImgUrls != null && avatarImgUrls.size == 3) {
                (ServiceLocator.instance.getService(PushDispatcher::class.java) as PushDispatcher<Any>).schedule(welcome)
                PreferenceProvider.instance.getPreferences("").put(
                    KEY_ALREADY_NEW_FEMALE_WELCOME,
                    true
                ).apply()
            } else {
                cancelScope()
            }
        }
    }

    private fun getApi(): FemaleWelcomeApi {
        return apiLazy.value
    }

    private fun getSystemTimeService(): SystemTimeDataSource {
        return systemTimeServiceLazy.value
    }

    fun cancel() {
        job?.cancel()
    }

    companion object {
        private const val KEY_ALREADY_NEW_FEMALE_WELCOME = "key_already_new_female_welcome"
        private const val KEY_NEW_FEMALE_WELCOME_INTERVAL = "global#newFemaleWelcomeInterval"
    }
}
