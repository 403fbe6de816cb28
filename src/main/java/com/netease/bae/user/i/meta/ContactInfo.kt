/*
 * Pairs a contact's UserBase with optional business data that defaults to null.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.INoProguard

data class ContactInfo(
    val userInfo: UserBase,
    val bizExtInfo: BizContactExt? = null
) : INoProguard
