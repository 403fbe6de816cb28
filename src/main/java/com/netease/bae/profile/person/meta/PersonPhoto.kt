/*
 * Photo list item holding album records and a blur flag, keyed as Photos.
 */
package com.netease.bae.profile.person.meta

class PersonPhoto(
    val records: List<AlbumRecord>,
    val needBlur: Boolean
) : IPersonItem() {
    init {
        viewType = PageKey.Photos
    }
}
