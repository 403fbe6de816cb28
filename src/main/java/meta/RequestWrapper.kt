/*
 * Wraps a single Request as a KAbsModel data value.
 */
package meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class RequestWrapper(val request: Request) : KAbsModel()
