/*
 * Base for building an ExternalMessage from an id and optional meta, or null.
 */
package unnamed

import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.bae.message.impl.external.ExternalMeta

abstract class ExternalMessageFactory {
    public abstract fun createExternalMessage(id: String, meta: ExternalMeta?): ExternalMessage?
}
