/*
 * Holds a Facebook SDK CallbackManager and exposes an activity-result callback that forwards every
 * request code, result code and intent it receives to that manager, so the Facebook SDK can
 * complete its pending callbacks.
 */
package com.netease.live.login.abroad.impl

import android.content.Intent
import com.facebook.CallbackManager
import com.netease.cloudmusic.INoProguard
import unnamed.ActivityResultCallback
import unnamed.FacebookSessionHolder

class LiveThirdPartMiddleLoginImpl :
    INoProguard,
    FacebookSessionHolder {
    override val callbackManager = CallbackManager.Factory.create()
    override val facebookResult: ActivityResultCallback =
        object : ActivityResultCallback {
            override fun onActivityResult(
                requestCode: Int,
                resultCode: Int,
                data: Intent?,
            ) {
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
}
