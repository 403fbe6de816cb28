/*
 * Language entry with a display name, a language value and a mutable selected flag.
 */
package com.netease.bae.user.meta

data class ProfileLanguage(
    val name: String? = null,
    val language: String? = null,
    var selected: Boolean? = false,
)
