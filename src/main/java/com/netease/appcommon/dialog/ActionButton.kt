/*
 * Declares a dialog text item whose defaults are no string resource, the white_100 colour resource
 * and a plain LabelStyle, all passed unchanged to TextItem.
 */
package com.netease.appcommon.dialog

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import unnamed.ColorResources5
import unnamed.DialogHolder
import unnamed.LabelStyle
import unnamed.TextItem

/**
 * Open, so it can be extended; SimpleButtonDialog and SimpleIconDialog bind the first item of this
 * type as their button.
 */
open class ActionButton(
    content: CharSequence? = null,
    @StringRes stringRes: Int = 0,
    @ColorInt color: Int? = null,
    @ColorRes colorRes: Int = ColorResources5.white_100,
    style: LabelStyle = LabelStyle(),
    onClick: ((DialogHolder) -> Unit)? = null
) : TextItem(content, stringRes, color, colorRes, style, onClick)
