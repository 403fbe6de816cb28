/*
 * No-op callback passed as onLoading, so loading states trigger nothing.
 */
package com.netease.bae.main.bestmatch

import unnamed.Resource

internal object EmptyResultCallback : (Resource<Any, BestMatchMeta>) -> Unit {
    override fun invoke(result: Resource<Any, BestMatchMeta>) {
    }

}
