/*
 * Declares the cancel entry for dialog item lists, defaulting to the common_cancel string, the
 * b_75 colour resource and a centred bold style.
 */
package com.netease.appcommon.dialog

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import unnamed.CenteredBoldTextStyle
import unnamed.ColorResources5
import unnamed.DialogHolder
import unnamed.LabelStyle
import unnamed.StringResourceIds4
import unnamed.TextItem

/**
 * MultiItemDialog checks items against this type to choose the cancel row layout and to skip
 * appending its own; a trailing lambda becomes onClick.
 */
class CancelButton(
    content: CharSequence? = null,
    @StringRes stringRes: Int = StringResourceIds4.common_cancel,
    @ColorInt color: Int? = null,
    @ColorRes colorRes: Int = ColorResources5.b_75,
    style: LabelStyle = CenteredBoldTextStyle(),
    onClick: ((DialogHolder) -> Unit)? = null
) : TextItem(content, stringRes, color, colorRes, style, onClick)
