/*
 * Collects DialogButton entries through chained addButton calls into the inherited buttons list.
 * When the helper builds its arguments, that list is assigned to the config's items.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogButton
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.SimpleButtonDialog

class SimpleButtonDialogBuilder(context: FragmentActivity) : DialogHelper<SimpleButtonDialogBuilder>(context, SimpleButtonDialog::class.java) {

    override fun buildArgs(input: DialogConfig): DialogConfig {
        input.items = buttons
        return input
    }

    fun addButton(button: DialogButton): SimpleButtonDialogBuilder {
        buttons.add(button)
        return this
    }
}
