/*
 * Gives dialogs a text action item by passing every constructor argument, unchanged and in the
 * same order, to ActionTextItem.
 */
package com.netease.appcommon.dialog

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import unnamed.ActionTextItem
import unnamed.ColorResources
import unnamed.DialogHolder
import unnamed.LabelStyle

/**
 * Adds no members of its own; by default it has no content, string resource 0, no explicit color,
 * and ColorResources.white_100.
 */
class TextDialog(
    content: CharSequence? = null,
    @StringRes stringRes: Int = 0,
    @ColorInt color: Int? = null,
    @ColorRes colorRes: Int = ColorResources.white_100,
    style: LabelStyle = LabelStyle(),
    onClick: ((DialogHolder) -> Unit)? = null
) :
    ActionTextItem(content, stringRes, color, colorRes, style, onClick)
