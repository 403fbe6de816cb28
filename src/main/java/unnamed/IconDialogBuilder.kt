/*
 * Fluent builder for SimpleIconDialog. setUri and addButton store values and return this for
 * chaining. buildArgs then writes the uri into the config's title and the collected buttons into
 * its items.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogButton
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.SimpleIconDialog

class IconDialogBuilder(context: FragmentActivity) : DialogHelper<IconDialogBuilder>(context,
    SimpleIconDialog::class.java) {

    private var uri: String = ""

    override fun buildArgs(input: DialogConfig): DialogConfig {
        // Mutates the passed config and returns that same object.
        return input.apply { title = uri; items = buttons }
    }

    fun addButton(button: DialogButton): IconDialogBuilder {
        buttons.add(button)
        return this
    }

    fun setUri(uri: String): IconDialogBuilder {
        this.uri = uri
        return this
    }
}
