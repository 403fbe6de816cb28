package com.netease.appcommon.dialog

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import unnamed.ColorResources5
import unnamed.DialogHolder
import unnamed.LabelStyle
import unnamed.TextItem

/**
 * A button of the icon and button-list dialogs (IconDialogBuilder, SimpleButtonDialogBuilder):
 * white text by default; the click gets the dialog's holder.
 */
open class DialogButton(
    text: CharSequence? = null,
    @StringRes textRes: Int = 0,
    @ColorInt color: Int? = null,
    @ColorRes textColor: Int = ColorResources5.white_100,
    style: LabelStyle = LabelStyle(),
    onButtonClick: ((DialogHolder) -> Unit)? = null
) : TextItem(text, textRes, color, textColor, style, onButtonClick)
