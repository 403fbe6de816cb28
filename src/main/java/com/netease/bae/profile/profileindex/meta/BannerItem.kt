/*
 * Holds one banner's id, picture URL, jump link and description; all nullable, empty by default.
 */
package com.netease.bae.profile.profileindex.meta

import com.netease.cloudmusic.INoProguard

data class BannerItem(
    var id:String? = "",
    var pictureUrl:String? = "",
    var jumpLink:String? = "",
    var description:String? = ""
):INoProguard{

}
