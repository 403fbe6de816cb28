/*
 * Plain immutable holder of a target user id and four integer fields.
 */
package com.netease.bae.message.impl.vchat.meta

class DialRequest(
    val targetUserId: String,
    val type: Int,
    val supplier: Int,
    val userType: Int,
    val source: Int
)
