/*
 * Tag list item with optional tags, a title and an arrow route that defaults to empty, keyed as
 * Tag.
 */
package com.netease.bae.profile.person.meta

import com.netease.bae.user.i.meta.TaggingInfo

class PersonTags(
    val tags: List<TaggingInfo>? = null,
    val title: String,
    val arrowRoute: String = ""
) : IPersonItem() {
    init {
        viewType = PageKey.Tag
    }
}
