/*
 * One interceptor step that gates a pre-checked call request on its unlock info. Missing info
 * stops the chain and unlocked info lets it proceed. Otherwise the interceptor shows a tips
 * dialog, with only an acknowledge button, explaining the threshold, then stops the chain.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.show

class UnlockInfoInterceptor : Interceptor2<PreCheckedRequest> {
    override fun intercept(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        val unlockInfo = chain.request().unlockInfo
        if (unlockInfo == null) {
            callback.stop()
            return
        }

        if (unlockInfo.unlocked) {
            callback.proceed()
            return
        }


        // If the activity is gone or is not a FragmentActivity, it returns without calling either
        // stop or proceed.
        val activity = chain.activity().get() as FragmentActivity? ?: return
        val spannableBuilder = SpannableStringBuilder()
        fun getString(resourceId: Int, vararg formatArgs: Any?): String = activity.getString(resourceId, *formatArgs)
        // A null threshold is shown as "0".
        val threshold = unlockInfo.intimacyThreshold ?: "0"
        // Falls back to the raw threshold text when it is not a number
        val thresholdText = runCatching { IntimacyConfig.formatIntimacy(threshold.toLong()) }.getOrNull() ?: threshold
        // Format arguments in order: the threshold text, the video or audio invite wording chosen
        // by the request type, and the income.
        val unlocked = getString(
            MessageStringIds.vchat_femalIntimacyHint,
            thresholdText,
            getString(if (chain.request().request.isVideo()) MessageStringIds.common_inviteVideo else MessageStringIds.common_inviteAudio),
            unlockInfo.income,
            )

        // The whole hint is appended in fake bold.
        spannableBuilder.append(unlocked.withFakeBold())

        MultiActionDialogBuilder(activity)
            .setTitle(TitleItem(textRes = MessageStringIds.common_warmTips))
            .setContent(StyledTextItem(
                spannableBuilder,
                style = LabelStyle(
                    size = 14f,
                    gravity = Gravity.START
                )
            ))
            .addButton(TextItem(res = MessageStringIds.common_iKnow, colorRes = ColorRes2.colorGroupA1))
            .show()
        // The request goes no further after the dialog.
        callback.stop()
    }
}
