/*
 * Extensions on BaseStyle that forward to DialogStyleProvider when the style is one. Otherwise
 * they give false, or null for the members with nullable results.
 */
package unnamed

import unnamed.Transitionable.TransitionType

val BaseStyle.isDialogStyle: Boolean
    get() = this is DialogStyleProvider

val BaseStyle.hasDialogVisibleText: Boolean
    get() = (this as? DialogStyleProvider)?.hasVisibleText() ?: false

val BaseStyle.dialogFlag: Boolean?
    get() = (this as? DialogStyleProvider)?.isFlagged()

val BaseStyle.dialogScaledPercent: Int?
    get() = (this as? DialogStyleProvider)?.getScaledPercent()

fun BaseStyle.dialogTransition(targetStyle: BaseStyle): TransitionType? {
    return (this as? DialogStyleProvider)?.resolveTransitionStyle(targetStyle)
}
