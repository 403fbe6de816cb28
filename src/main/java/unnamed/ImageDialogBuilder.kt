package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.ActionButton
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.ImageSimpleDialog

/**
 * Builds an ImageSimpleDialog: an image above the title and content, with one action button.
 */
class ImageDialogBuilder(context: FragmentActivity) :
    DialogHelper<ImageDialogBuilder>(context, ImageSimpleDialog::class.java) {

    private var imageUrl: String? = null

    override fun buildArgs(input: DialogConfig): DialogConfig {
        input.imageUrl = imageUrl
        input.items = buttons
        return input
    }

    fun setImageUrl(url: String): ImageDialogBuilder {
        imageUrl = url
        return this
    }

    fun addButton(button: ActionButton): ImageDialogBuilder {
        buttons.add(button)
        return this
    }
}
