package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.EditorDialog

/**
 * 编辑框对话框Builder类
 */
class EditorDialogBuilder(context: FragmentActivity) :
    DialogHelper<EditorDialogBuilder>(context, EditorDialog::class.java) {

    private var editConfig: EditTextMeta? = null
    private var keyboardConfig: KeyboardConfig? = null
    private var textChangeListener: ((CharSequence?) -> Unit)? = null

    /**
     * Buttons are appended in a fixed order, action button first (the dialog's positive one, which
     * hands the text on) and then text button, and either one is skipped when null. Configs and
     * the listener that were never set are passed on as null.
     */
    override fun buildArgs(input: DialogConfig): DialogConfig {
        secondaryButton?.let { buttons.add(it) }
        primaryButton?.let { buttons.add(it) }
        input.items = buttons
        input.iconProvider = editConfig
        input.itemProvider = keyboardConfig
        input.onTextChanged = textChangeListener
        input.customAdapter = info
        input.sourceType = 2
        return input
    }


    /**
     * Delegates to setPrimaryButton and returns its result, so calls can still be chained.
     */
    fun addButton(button: TextItem): EditorDialogBuilder {
        return super.setPrimaryButton(button)
    }

    fun addCheckButton(button: ActionTextItem): EditorDialogBuilder {
        return super.setSecondaryButton(button)
    }

    fun setTextChangeListener(listener: ((CharSequence?) -> Unit)?): EditorDialogBuilder {
        textChangeListener = listener
        return this
    }

    fun setEditConfig(input: EditTextMeta): EditorDialogBuilder {
        editConfig = input
        return this
    }

    fun setKeyboardConfig(input: KeyboardConfig): EditorDialogBuilder {
        keyboardConfig = input
        return this
    }

}
