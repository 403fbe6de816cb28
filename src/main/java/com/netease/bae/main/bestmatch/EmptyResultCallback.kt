package com.netease.bae.main.bestmatch

import com.netease.cloudmusic.datasource.GiftSendEnvelope

/**
 * Passed as onLoading so loading states get no UI reaction.
 */
internal object EmptyResultCallback : (GiftSendEnvelope<Any, BestMatchMeta>) -> Unit {
    override fun invoke(result: GiftSendEnvelope<Any, BestMatchMeta>) {
    }

}
