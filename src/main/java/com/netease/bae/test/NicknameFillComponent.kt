/*
 * Attaches to a dialog's TextView and looks up an EditText from the dialog host's InputComponent
 * binding. It fills that EditText with the nickname fetched through ProfileRelationService. A
 * click on the component's view then shows a toast with the EditText's current text.
 */
package com.netease.bae.test

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.dialog.ComponentDialog
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.DialogAttachedView
import unnamed.InputComponent
import unnamed.LinearLayoutViewBase
import unnamed.ProfileRelationService
import unnamed.ResultObserver2
import unnamed.ServiceLocator

class NicknameFillComponent : LinearLayoutViewBase<TextView>() {
    override fun attach(dialog: ComponentDialog, component: DialogAttachedView<LinearLayout.LayoutParams, TextView>) {
        val pt = component.getDialogHost()
        // The result is null when the host or binding is absent. A non-null view that is not an
        // EditText makes the cast throw.
        val text = pt?.createBinding(InputComponent::class)?.getView() as EditText?
        val profileRelationService = ServiceLocator.instance.getService(ProfileRelationService::class.java)
        profileRelationService.fetchUser(dialog.lifecycleScope, dialog, "32005",
            object  : ResultObserver2<String, Profile>() {
                override fun onData(param: String, data: Profile) {
                    text?.setText(data.nickName)
                }
            })
        // Without an EditText no click listener is set, although the profile fetch above still
        // runs.
        if (text != null) {
            component.getView().setOnClickListener {
                showTextToast(text, it)
            }
        }
    }

    private fun showTextToast(
        text: EditText,
        view: View
    ) {
        ToastHelper.showToast("now text is ${text.text}")
    }
}
