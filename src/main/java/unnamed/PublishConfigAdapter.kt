/*
 * Publisher that runs asynchronously and keeps the parent's enabled check. It builds an empty key
 * for any data and returns 1.0 for every config lookup.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.core.publish.BasePublisher
import java.io.Serializable

open class PublishConfigAdapter(applicationContext: Context, bizType: String) : BasePublisher(applicationContext, bizType) {
    override fun isAsync() = true

    override fun isEnabled() = super.isEnabled()

    override fun buildKey(data: Serializable?) = ""

    override fun getConfigValue(configName: String, key: String) = 1.0
}
