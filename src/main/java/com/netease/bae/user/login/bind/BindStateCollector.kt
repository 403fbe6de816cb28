/*
 * Reacts to each AccountBindEffect emitted by a flow. It keeps one loading dialog alive across
 * emissions through the shared dialogRef, which the caller also holds. ShowDialog creates the
 * dialog if needed and shows it, while ShowError dismisses it and clears the reference. A success
 * either opens the bind intercept or shows the success result, and both paths end by setting
 * ShowLoading, which this collector turns into onDone(false). Null and any other effect are
 * ignored.
 */
package com.netease.bae.user.login.bind

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.ui.LoadingDialog
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.bae.user.login.vm.InterceptBindViewModel
import unnamed.AccountBindEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref.ObjectRef
import unnamed.ServiceLocator

/**
 * 绑定状态收集
 */
internal class BindStateCollector(
    private val dialogRef: ObjectRef<LoadingDialog>,
    private val context: Context,
    private val onDone: (Boolean) -> Unit,
    private val viewModel: InterceptBindViewModel,
) : FlowCollector<AccountBindEffect?> {
    override suspend fun emit(value: AccountBindEffect?) {
        if (value is AccountBindEffect.ShowError) {
            val dialog = dialogRef.element as LoadingDialog?
            dialog?.dismiss()
            // Clearing the reference makes the next ShowDialog build a fresh dialog instead of
            // reusing the dismissed one.
            dialogRef.element = null
        } else if (value is AccountBindEffect.ShowDialog) {
            // Reusing an existing dialog keeps repeated ShowDialog effects from stacking several
            // dialogs.
            if (dialogRef.element == null) {
                val d = LoadingDialog(context)
                d.setCancelable(false)
                d.setCanceledOnTouchOutside(false)
                dialogRef.element = d
            }
            val d = dialogRef.element as LoadingDialog?
            d?.show()
        } else if (value is AccountBindEffect.ShowLoading) {
            // ShowLoading serves as the reset signal here and always reports false.
            onDone(false)
        } else if (value is AccountBindEffect.BindSuccessEffect) {
            val ctx = context
            val act = ctx as? FragmentActivity
            // When the context is not a FragmentActivity, the success is dropped entirely: no UI
            // is shown and ShowLoading is never set.
            if (act != null) {
                val gifts = viewModel.state.gifts
                // With gifts present, the reset waits until the bindIntercept callback fires.
                // Without gifts, it happens right after showing the success result.
                if (gifts.isNotEmpty()) {
                    ServiceLocator.instance
                        .getService(IUserBizService::class.java)
                        .bindIntercept(act, value.accountType, "") {
                            // 复位
                            viewModel.setEffect(AccountBindEffect.ShowLoading)
                        }
                } else {
                    showBindSuccess(act)
                    viewModel.setEffect(AccountBindEffect.ShowLoading)
                }
            }
        }
    }
}
