/*
 * Implements ExternalMeta with an account id, text content and a save time defaulting to 0.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.message.impl.external.ExternalMeta

class RecallExternalMeta(
    override val accId: String,
    override val content: String,
    override val lastSaveTime: Long = 0
): ExternalMeta
