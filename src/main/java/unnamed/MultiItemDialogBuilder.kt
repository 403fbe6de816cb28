/*
 * Fluent dialog builder: addItem collects TextItems in the inherited buttons list, and buildArgs
 * puts that list into the config's items before returning the same config.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.MultiItemDialog

class MultiItemDialogBuilder(context: FragmentActivity) : DialogHelper<MultiItemDialogBuilder>(context, MultiItemDialog::class.java) {
    override fun buildArgs(input: DialogConfig): DialogConfig {
        input.items = buttons
        return input
    }

    fun addItem(button: TextItem): MultiItemDialogBuilder {
        buttons.add(button)
        return this
    }


}
