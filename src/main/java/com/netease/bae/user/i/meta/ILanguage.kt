package com.netease.bae.user.i.meta

/**
 * A language as a list shows it: its display name.
 */
interface ILanguage {
    fun name(): String
}
