/*
 * Holds back a pre-checked call request while the phone is in a call. It is one step in an
 * Interceptor2 chain and normally ends by calling either proceed or stop on the callback.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.utils.ToastHelper

class PhoneCallInterceptor(private val noisy: Boolean = true) : Interceptor2<PreCheckedRequest> {

    override fun intercept(
        chain: Interceptor2.Chain<PreCheckedRequest>,
        callback: Interceptor2.Callback2
    ) {
        // When the activity reference has been cleared, it returns without touching the callback.
        // The same happens at the service lookup below.
        val activity = chain.activity().get() ?: return
        // Reading callState needs READ_PHONE_STATE, so without that permission the request is let
        // through rather than checked.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            callback.proceed()
            return
        }
        val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) ?: return
        val callState = (telephonyManager as TelephonyManager).callState
        // Any non-idle state, ringing or off-hook, stops the request.
        if (callState == TelephonyManager.CALL_STATE_IDLE) {
            callback.proceed()
            return
        }
        // noisy only controls the toast naming voice or video call; the request is stopped either
        // way.
        if (noisy) {
            val callTypeString = if (chain.preCheckRequest().request.isVideo()) {
                R.string.common_videoCall
            } else {
                R.string.common_voiceCall
            }
            ToastHelper.showToast(activity.getString(R.string.vchat_nowOnPhone, activity.getString(callTypeString)))
        }
        callback.stop()
    }
}
