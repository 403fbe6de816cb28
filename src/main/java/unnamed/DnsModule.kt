package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.httpdns.HttpDnsManager

/**
 * Starts HTTP DNS for this process with its default options when created.
 */
class DnsModule {
    init {
        HttpDnsManager.getInstance().init(ApplicationWrapper.getInstance(), null)
    }
}
