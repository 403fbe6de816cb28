package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogButton
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.SimpleIconDialog

class IconDialogBuilder(context: FragmentActivity) : DialogHelper<IconDialogBuilder>(context,
    SimpleIconDialog::class.java, null) {

    /**
     * Empty until setUri is called; configure uses it as the dialog title.
     */
    private var uri: String = ""

    override fun configure(input: DialogConfig): DialogConfig {
        return input.apply { setTitle(uri); setItems(getButtons()) }
    }

    /**
     * Buttons are appended in call order and shown as dialog items.
     */
    fun addButton(button: DialogButton): IconDialogBuilder {
        getButtons().add(button)
        return this
    }

    fun setUri(uri: String): IconDialogBuilder {
        this.uri = uri
        return this
    }
}
