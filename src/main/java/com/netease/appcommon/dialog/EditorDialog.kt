/*
 * Builds a text-input dialog from `config` and wires its buttons to the typed text.
 * `createContentView` inflates the layout and stores it in `binding`. It then binds the close
 * icon, the title and the editor, and lays out the buttons through `configButton`. `bindEditor`
 * applies the input settings from `iconProvider` and registers `InputWatcher`. In strict mode the
 * watcher calls `configButton` again with a new compact flag as the text length changes. The
 * positive click passes the current text to `config.onTextChanged`.
 */
package com.netease.appcommon.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.netease.appcommon.databinding.DialogEditBinding
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.UIUtil
import unnamed.ActionTextItem

class EditorDialog : BaeDialog(){
    /**
     * Set in `createContentView`. While it is null, `updateButtonsNormal` and
     * `updateButtonsCompact` do nothing.
     */
    private var binding:DialogEditBinding? = null

    companion object{

        private fun onPositiveClick(dialog: EditorDialog, view: View) {
            // Falls back to an empty string when `binding` or `input` is null, so the callback
            // always receives a CharSequence.
            val editable = dialog.binding?.input?.text ?: ""
            dialog.config.onTextChanged?.invoke(editable)
            // The callback runs first. The dialog closes only when it is cancelable, otherwise it
            // stays open after submitting.
            if (dialog.config.cancelable) {
                dialog.dismiss()
            }
        }

        private fun onNegativeClick(dialog: EditorDialog, view: View) {
            if (dialog.config.cancelable) {
                dialog.dismiss()
            }
        }

        // Shows the keyboard and lifts the dialog above it
        private fun showKeyboardAndAdjust(dialog: EditorDialog, binding: DialogEditBinding) {
            UIUtil.showKeyboard(dialog.context, binding.input)
            (dialog.contentView.layoutParams as? FrameLayout.LayoutParams)?.apply {
                bottomMargin = DimensionUtils.dpToPx(100f)
                // Assigning the params back is what makes the view lay out again with the new
                // bottom margin.
                dialog.contentView.layoutParams = this
            }
        }

    }
    /**
     * Only `onTextChanged` does any work. It recomputes the compact flag for the buttons from the
     * current text.
     */
    class InputWatcher(private val binding:DialogEditBinding,private val dialog:EditorDialog):TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val filters = binding.input.filters
            val size = filters.size
            // With no input filters at all, the buttons are left exactly as they are.
            if (size==0){
                return
            }
            val editorConfig = dialog.config.iconProvider
            // In strict mode the positive button follows the length limit set by the first filter
            if (editorConfig?.confirmEnableStrict==true){
                // Only the first filter is checked. For example, with max 10: a length of 10 gives
                // compact, a length of 5 gives normal, and a length of 0 gives compact only when
                // `emptyCanSubmit` is true.
                val filter = filters[0]
                (filter as? InputFilter.LengthFilter)?.apply {
                    val max = this.max
                    if (s!=null&& max==s.length){
                        dialog.updateButtonsCompact()
                    }else if (s!=null&&s.length==0){
                        val emptyConfig = dialog.config.iconProvider
                        if (emptyConfig?.emptyCanSubmit==true){
                            dialog.updateButtonsCompact()
                        }else{
                            dialog.updateButtonsNormal()
                        }

                    }else{
                        dialog.updateButtonsNormal()
                    }
                }?:let {
                    dialog.updateButtonsNormal()
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogEditBinding.inflate(inflater, container, false)
        // Stored before `bindEditor` runs, so text changes made during binding can already reach
        // `configButton` through the update methods.
        this.binding = binding
        configClose(binding.icon)
        bindTitle(binding.title,binding.hint)
        bindEditor(binding)
        // Takes the last `ActionTextItem` in the list. With no such item, or with null items, the
        // compact flag defaults to true.
        val action =  config.items?.findLast {
            it is ActionTextItem
        }
        val isCompact = (action as? ActionTextItem)?.isEnabled ?: true
        configButton(binding.positiveButton,binding.negativeButton,binding.divider,binding.bottomDivider,isCompact)
        return binding.root
    }

    /**
     * Called once at creation and again by `InputWatcher`; each call rebinds the items and creates
     * new click listeners.
     */
    override fun configButton(
        positive: TextView,
        negative: TextView,
        verticalLine: View,
        horizontalLine: View,
        isCompact: Boolean
    ) {
        // When there are no items, button views and dividers keep their inflated state.
        val list = config.items?:return
        val positiveListener = View.OnClickListener {
            onPositiveClick(this, it)
        }
        val negativeListener = View.OnClickListener {
            onNegativeClick(this, it)
        }
        when (list.size) {
            1 -> {
                val first = list.first()
                verticalLine.visibility = View.GONE
                negative.visibility = View.GONE
                // With a single item, it becomes the positive button, and the negative button and
                // vertical divider are hidden.
                first.bindTo(this, positive, positiveListener,isCompact)
            }

            2 -> {
                list.first().bindTo(this, positive, positiveListener,isCompact)
                // With two items, the first is positive and the last is negative. Only the
                // positive binding receives `isCompact`.
                list.last().bindTo(this, negative, negativeListener)
            }

            else -> {
                positive.visibility = View.GONE
                verticalLine.visibility = View.GONE
                negative.visibility = View.GONE
                // With zero or three or more items, every button is hidden. `INVISIBLE` keeps the
                // divider's space in the layout, unlike `GONE`.
                horizontalLine.visibility = View.INVISIBLE

            }
        }

    }

    protected fun bindEditor(binding:DialogEditBinding){
        // Registered before the configured `textWatcher`, so this watcher is already attached when
        // that one is added.
        binding.input.addTextChangedListener(InputWatcher(binding,this))
        config.itemProvider?.let {
            it.bind(this,binding.input)
        }


        config.iconProvider?.let {
            it.bindTo(this,binding.input)
        }

        config.iconProvider?.inputType?.let {
            binding.input.inputType = it

        }

        config.iconProvider?.textWatcher?.let {
            binding.input.addTextChangedListener(it)
        }

        config.iconProvider?.transformationMethod?.let {
            binding.input.transformationMethod = it
        }

        config.iconProvider?.maxLength?.let {
            // Appends to the existing filters instead of replacing them. This is why the watcher's
            // `filters[0]` is whichever filter came first.
            binding.input.filters = binding.input.filters.toMutableList().apply {
                add(InputFilter.LengthFilter(it))
            }.toTypedArray()
        }

        config.iconProvider?.filter?.let {
            // The extra filter is added after the length filter, so it never takes position zero
            // ahead of `maxLength`.
            binding.input.filters = binding.input.filters.toMutableList().apply {
                add(it)
            }.toTypedArray()
        }

        config.iconProvider?.takeIf {
            it.singleLine
        }?.also {
            binding.input.isSingleLine = true
            binding.input.ellipsize = TextUtils.TruncateAt.END
        }

        // Runs only when `autoShowKeyBoard` is true; null or false skip it.
        config.iconProvider?.autoShowKeyBoard?.takeIf {
            it
        }?.also {
            binding.input.requestFocus()
            // Posting defers the keyboard and the margin change to a later pass of the view's
            // message queue, after this setup finishes.
            binding.input.post {
                showKeyboardAndAdjust(this,binding)
            }
        }
    }

    private fun updateButtonsNormal(){
        binding?.apply {
            configButton(this.positiveButton,this.negativeButton,this.divider,this.bottomDivider,false)
        }
    }

    private fun updateButtonsCompact(){
        binding?.apply {
            configButton(this.positiveButton,this.negativeButton,this.divider,this.bottomDivider,true)
        }
    }

}
