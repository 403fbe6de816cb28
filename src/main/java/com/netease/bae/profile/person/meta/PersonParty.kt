/*
 * Party list item whose init fixes its PageKey to Party for item matching.
 */
package com.netease.bae.profile.person.meta

import com.netease.bae.profile.person.vm.MyRoom

class PersonParty(
        val title: String, val myRoom: MyRoom?, val userId: String?
) : IPersonItem(){

    init {
        viewType = PageKey.Party
    }

}
