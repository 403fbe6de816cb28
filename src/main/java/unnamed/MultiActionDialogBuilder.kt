package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.MultiActionDialog

class MultiActionDialogBuilder(context: FragmentActivity) :
    DialogHelper<MultiActionDialogBuilder>(
        context,
        MultiActionDialog::class.java,
        null
    ) {
    /**
     * Copies the buttons collected so far into the config. Buttons must be added before
     * configuration.
     */
    override fun configure(input: DialogConfig): DialogConfig {
        input.setItems(getItems())
        return input
    }

    /**
     * Returns this so calls can be chained.
     */
    fun addButton(button: TextItem): MultiActionDialogBuilder {
        getItems().add(button)
        return this
    }
}
