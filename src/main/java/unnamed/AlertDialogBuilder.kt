package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.BaeDialog
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.SimpleDialog

/**
 * The plain alert: a title, a text and up to two buttons, shown in a SimpleDialog. The positive
 * button is the highlighted one on the right, the negative one sits beside it.
 */
class AlertDialogBuilder(context: FragmentActivity) :
    DialogHelper<AlertDialogBuilder>(context, SimpleDialog::class.java) {

    /**
     * The config holds the title and text; the dialog reads its buttons from items, positive first.
     */
    override fun buildArgs(input: DialogConfig): DialogConfig =
        input.apply { items = listOfNotNull(primaryButton, secondaryButton) }

    fun setPositiveButton(button: TextItem): AlertDialogBuilder = setPrimaryButton(button)

    fun setNegativeButton(button: ActionTextItem): AlertDialogBuilder = setSecondaryButton(button)

    /**
     * Shows the dialog over the activity; another dialog already showing is kept.
     */
    fun show(): BaeDialog = launch()
}
