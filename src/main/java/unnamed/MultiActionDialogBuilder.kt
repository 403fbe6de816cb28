/*
 * Fluent dialog helper that collects text buttons and shows them in a MultiActionDialog. buildArgs
 * places the collected buttons into the dialog config as its items.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.MultiActionDialog

class MultiActionDialogBuilder(context: FragmentActivity) :
    DialogHelper<MultiActionDialogBuilder>(
        context,
        MultiActionDialog::class.java
    ) {
    override fun buildArgs(input: DialogConfig): DialogConfig {
        input.items = buttons
        return input
    }

    /**
     * Returns this, so calls can be chained before the dialog is shown.
     */
    fun addButton(button: TextItem): MultiActionDialogBuilder {
        buttons.add(button)
        return this
    }
}
