/*
 * Pairs an optional filter config with the page data for paging.
 */
package unnamed

import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.cloudmusic.common.framework2.meta.PageData

data class CityListParam(
    val filter: FilterConfig?,
    val pageData: PageData,
)
