/*
 * Declares a dialog text item with ActionButton's defaults, white_100 and a plain LabelStyle, but
 * built on ActionTextItem instead of TextItem.
 */
package com.netease.appcommon.dialog

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import unnamed.ActionTextItem
import unnamed.ColorResources5
import unnamed.DialogHolder
import unnamed.LabelStyle

/**
 * As an ActionTextItem it fits DialogHelper's secondary button slot, yet it is not an
 * ActionButton, so single-button dialogs skip it.
 */
class TitleButton(
    content: CharSequence? = null,
    @StringRes stringRes: Int = 0,
    @ColorInt color: Int? = null,
    @ColorRes colorRes: Int = ColorResources5.white_100,
    style: LabelStyle = LabelStyle(),
    onClick: ((DialogHolder) -> Unit)? = null
) : ActionTextItem(content, stringRes, color, colorRes, style, onClick)
