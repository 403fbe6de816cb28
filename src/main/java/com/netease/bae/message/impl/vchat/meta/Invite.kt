/*
 * Builds a four-entry map keyed by the request's property names.
 */
package com.netease.bae.message.impl.vchat.meta

fun CallingInviteRequest.toMap(): Map<String, Any> {
    return mapOf(
        "targetUserId" to targetUserId,
        "type" to type,
        "supplier" to supplier,
        "source" to source
    )
}
