/*
 * Gates a fragment flow behind a one-time language dialog in two steps. prepare observes the view
 * model's language setting once. When the setting is enabled and the "showMsDialog" preference
 * (default true) is still set, it stores the offered languages and marks the dialog as due.
 * checkPermission must run after prepare, because only prepare sets that mark. Without the mark
 * the check passes at once; with it the dialog is shown and the result is reported when the dialog
 * is dismissed.
 */
package unnamed

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.main.languagesetting.MelayuLanguageSetting
import com.netease.bae.main.languagesetting.MelayuLanguageSettingDialog
import com.netease.bae.main.languagesetting.MelayuLanguageViewModel
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.utils.sp.get
import com.netease.cloudmusic.utils.sp.put

class MelayuLanguageInterceptor : FragmentGuard() {

    private var dialogShown = false
    private var languages = emptyList<String>()

    private fun onSettingLoaded(handler: FragmentGuard.PreparedListener, el: Resource2<MelayuLanguageSetting>) {
        // Loading states are ignored; a failed load still reaches onPrepared below but writes no
        // preference.
        if (el.isLoading) return
        if (el.isSuccess) {
            if (el.data?.enable == true) {
                //检查状态
                if (PreferenceProvider.getPreferences("").get("showMsDialog", true)) {
                    //需要弹窗
                    dialogShown = true
                    languages = el.data!!.languages
                }
            }

            //记录用户状态
            PreferenceProvider.getPreferences("").put("melayuUser", el.data?.enable == true).apply()
        }
        // Reached for every non-loading result, so a failed request does not hold up preparation.
        handler.onPrepared()
    }

    private fun onDialogDismissed(handler: FragmentGuard.ResultCallback, di: DialogInterface) {
        handler.onResult(true)
        // Clearing the mark lets a later check pass straight through unless prepare sets it again.
        dialogShown = false
    }

    override fun prepare(activity: FragmentActivity, handler: FragmentGuard.PreparedListener) {
        //请求数据，记录用户状态
        ViewModelProvider(activity).get(MelayuLanguageViewModel::class.java).languageSetting.observeOnce(
            activity
        ) {
            onSettingLoaded(handler, it)
        }
    }

    override fun checkPermission(activity: FragmentActivity, handler: FragmentGuard.ResultCallback) {
        if (!dialogShown) {
            //无需弹窗
            handler.onResult(true)
            return
        }

        val ref: CommonDialogFragment? = RouterHelper.showDialog(
            activity, MelayuLanguageSettingDialog::class.java, bundleOf(
                "keyLanguages" to ArrayList<String>().also { it.addAll(languages) }
            )
        )
        // If showDialog returns null no dismiss listener is attached, so this call reports no
        // result to the handler.
        ref?.setDismissListener { di -> onDialogDismissed(handler, di) }
    }

    override fun cancel() {
    }

    override fun dispose() {
    }
}
