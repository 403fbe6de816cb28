/*
 * Base for profile list items; areItemsTheSame matches items solely by their PageKey viewType.
 */
package com.netease.bae.profile.person.meta

import com.netease.cloudmusic.common.framework.AbsModel

abstract class IPersonItem : AbsModel() {

    var viewType: PageKey? = null

    override fun areItemsTheSame(compareTo: Any): Boolean {
        return if (compareTo is IPersonItem) compareTo.viewType == viewType else super.areItemsTheSame(compareTo)
    }
}
