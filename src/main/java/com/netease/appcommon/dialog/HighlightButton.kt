/*
 * Declares an emphasised dialog text item with the b_100 colour resource and a centred bold style
 * by default.
 */
package com.netease.appcommon.dialog

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import unnamed.CenteredBoldTextStyle
import unnamed.ColorResources5
import unnamed.DialogHolder
import unnamed.LabelStyle
import unnamed.TextItem

/**
 * Extends TextItem directly rather than ActionButton, so dialogs that look for ActionButton items
 * never bind it.
 */
class HighlightButton(
    content: CharSequence? = null,
    @StringRes stringRes: Int = 0,
    @ColorInt color: Int? = null,
    @ColorRes colorRes: Int = ColorResources5.b_100,
    style: LabelStyle = CenteredBoldTextStyle(),
    onClick: ((DialogHolder) -> Unit)? = null
) : TextItem(content, stringRes, color, colorRes, style, onClick)
