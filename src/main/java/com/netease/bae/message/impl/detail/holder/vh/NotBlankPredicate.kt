/*
 * Predicate true for strings containing at least one non-whitespace character.
 */
package com.netease.bae.message.impl.detail.holder.vh

internal object NotBlankPredicate : Function1<String, Boolean> {
    override fun invoke(text: String): Boolean {
        return !text.isBlank()
    }
}
