/*
 * Reports the device's fingerprint and biometric support at most once, and only when the session
 * is logged in. `init` starts a coroutine on the IO dispatcher and turns each capability into a
 * code of 0, 1 or 2. It then sets the `uploaded` flag and switches to the main dispatcher to log
 * both codes under "biometrics".
 */
package com.netease.bae.user.biometrics

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import androidx.biometric.BiometricManager
import androidx.compose.runtime.internal.StabilityInferred
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.monitor.Monitor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.PreferenceProvider
import unnamed.RandomSampler
import unnamed.ServiceLocator
import unnamed.pairOf

@StabilityInferred(parameters = 0)
object BiometricsMonitor {

    /**
     * Once this is true, every later `init` returns early; it is set before logging, so a failed
     * log is not retried.
     */
    private var uploaded by PreferenceProvider.PreferenceProperty("biometrics_uploaded", false)

    private val monitor by lazy {
        val monitor = ServiceLocator.instance.getService(Monitor::class.java)
        // A `RandomSampler` is installed only when none is registered, so an existing "biometrics"
        // sampler is kept.
        if (monitor.getSampler("biometrics") == null) {
            monitor.setSampler("biometrics", RandomSampler(1.0))
        }
        monitor
    }

    fun init() {
        GlobalCoroutineScope.instance.launch(IoDispatcher.io()) {
            if (!Session.instance.isLoggedIn || uploaded) {
                return@launch
            }
            val context = ApplicationWrapper.getInstance()
            // 0: no fingerprint hardware, 1: hardware with enrolled fingerprints, 2: hardware without enrolled fingerprints
            val fingerprint = let {
                val manager =
                    context.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager
                // A null manager or any thrown exception counts as false, so a failing query gives
                // code 0 rather than crashing the coroutine.
                val hardwareDetected = runCatching {
                    manager?.isHardwareDetected
                }.getOrNull() ?: false
                val hasEnrolledFingerprints = runCatching {
                    manager?.hasEnrolledFingerprints()
                }.getOrNull() ?: false
                // For example, hardware present with nothing enrolled gives 2, and no hardware
                // gives 0 whatever the enrolment result.
                when {
                    hardwareDetected && hasEnrolledFingerprints -> 1
                    hardwareDetected -> 2
                    else -> 0
                }
            }

            val biometric = let {
                val manager = BiometricManager.from(context)
                // A thrown exception falls back to `BIOMETRIC_ERROR_HW_UNAVAILABLE`, which the
                // `when` below maps to 0.
                val canAuthenticate = runCatching {
                    manager.canAuthenticate()
                }.getOrNull() ?: BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                // The codes match the fingerprint scheme: 1 can authenticate, 2 none enrolled, and
                // any other status 0.
                when (canAuthenticate) {
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> 2
                    BiometricManager.BIOMETRIC_SUCCESS -> 1
                    else -> 0
                }
            }
            uploaded = true
            // The log call runs on the main dispatcher, after both queries have finished on the IO
            // dispatcher.
            withContext(IoDispatcher.main()) {
                monitor.log(
                    "biometrics", 1, mapOf(
                        "fingerprint" pairOf fingerprint,
                        "some" pairOf biometric
                    )
                )
            }
        }
    }
}
