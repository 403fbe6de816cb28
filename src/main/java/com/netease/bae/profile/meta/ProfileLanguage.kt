/*
 * A selectable language entry exposed through ILanguage, with mutable checked state and
 * description text.
 */
package com.netease.bae.profile.meta

import com.netease.bae.user.i.meta.ILanguage
import com.netease.cloudmusic.common.framework.AbsModel

class ProfileLanguage(
    val name : String,
    var checked : Boolean,
    var desc: String = ""
) : AbsModel(),ILanguage {
    override fun name(): String = name
}
