/*
 * Holds an account id and text content as ExternalMeta, and always reports a lastSaveTime of 0.
 */
package com.netease.bae.message.impl.external.malefree

import com.netease.bae.message.impl.external.ExternalMeta

class MaleFreeMeta(
    override val accId: String,
    override val content: String
) : ExternalMeta {
    override val lastSaveTime: Long
        get() = 0
}
