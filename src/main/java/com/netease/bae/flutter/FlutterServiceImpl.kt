/*
 * Decides whether a Flutter page may open by combining the daily failure gate with remote config
 * switches, an SDK-version ignore list and a per-user allowlist.
 */
package com.netease.bae.flutter

import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import biz.flutter.IFlutterService
import com.netease.bae.user.i.Session
import unnamed.DailyFailureGate
import unnamed.SimilarConfigs

@StabilityInferred(parameters = 0)
class FlutterServiceImpl : IFlutterService {
    override fun canOpenFlutter(): Boolean {
        // When the failure gate disallows a retry, the result is false whatever the config values
        // are.
        if (!DailyFailureGate.canRetry()) {
            return false
        }
        val openFlutter = SimilarConfigs.instance.getSimilarValue("global#openFlutter", false)
        // Flutter stays enabled unless it is switched off and this SDK version is ignored
        var canOpenFlutter = true
        if (!openFlutter) {
            val versions = SimilarConfigs.instance.getSimilarValue("global#flutterIgnoreVersion", emptyList<Int>())
            // Example: openFlutter is false, the ignore list is [29] and the device SDK is 29. The
            // result is then true only if the profile's user id is in the allowlist. A missing
            // profile never matches.
            if (versions.contains(Build.VERSION.SDK_INT)) {
                val openFlutterUsersWhenError = SimilarConfigs.instance.getSimilarValue("global#openFlutterUsersWhenFlutterError", emptyList<String>())
                canOpenFlutter = openFlutterUsersWhenError.contains(Session.instance.profile?.userId)
            }
        }
        return canOpenFlutter
    }
}
