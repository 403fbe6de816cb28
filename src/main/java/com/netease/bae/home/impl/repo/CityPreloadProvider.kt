/*
 * Builds a new CityPreloadSource on the captured scope each time it is invoked.
 */
package com.netease.bae.home.impl.repo

import unnamed.CoroutineContextHolder

class CityPreloadProvider(
        private val scope: CoroutineContextHolder
) : (
) -> CityPreloadSource {
    override fun invoke() = CityPreloadSource(scope)
}
