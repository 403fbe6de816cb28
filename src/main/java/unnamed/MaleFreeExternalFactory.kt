/*
 * Builds a MaleFreeExternalMessage only when the meta is a MaleFreeMeta. Any other meta, or null,
 * yields null, and the id is not used.
 */
package unnamed

import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.bae.message.impl.external.ExternalMeta
import com.netease.bae.message.impl.external.malefree.MaleFreeExternalMessage
import com.netease.bae.message.impl.external.malefree.MaleFreeMeta

class MaleFreeExternalFactory : ExternalMessageFactory() {
    override fun createExternalMessage(id: String, meta: ExternalMeta?): ExternalMessage? {
        return (meta as? MaleFreeMeta)?.let {
            MaleFreeExternalMessage(it)
        }
    }
}
