package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.EditorDialog

/**
 * 编辑框对话框Builder类
 */
class EditorDialogBuilder(context: FragmentActivity) :
    DialogHelper<EditorDialogBuilder>(context, EditorDialog::class.java, null) {

    private var editConfig: EditTextMeta? = null
    private var keyboardConfig: KeyboardConfig? = null
    private var textChangeListener: ((CharSequence?) -> Unit)? = null

    /**
     * Buttons are appended in a fixed order, text button first and then action button, and either
     * one is skipped when null. Configs and the listener that were never set are passed on as
     * null.
     */
    override fun applyConfig(input: DialogConfig): DialogConfig {
        textButton()?.let { items.add(it) }
        actionButton()?.let { items.add(it) }
        input.items = items
        input.iconProvider = editConfig
        input.itemProvider = keyboardConfig
        input.onTextChanged = textChangeListener
        input.customAdapter = customAdapter()
        input.sourceType = 2
        return input
    }


    /**
     * Delegates to setTextButton and returns its result, so calls can still be chained.
     */
    override fun addButton(button: TextItem): EditorDialogBuilder {
        return super.setTextButton(button)
    }

    override fun addCheckButton(button: ActionTextItem): EditorDialogBuilder {
        return super.setActionButton(button)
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
