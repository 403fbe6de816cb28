package unnamed

import android.net.Uri
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.httpdns.HttpDnsManager
import com.netease.httpdns.configuration.DnsOptions

/**
 * Starts HTTP DNS for this process with its default options when created; its service is asked
 * at the host of the app's API, over the API's scheme.
 */
class DnsModule {
    init {
        val api = Uri.parse(DomainConfig.getInstance().apiUrl)
        val options = DnsOptions.Builder()
            .setCustomHttpDnsHost(api.encodedAuthority)
            .setUseHttp(api.scheme == "http")
            .build()
        HttpDnsManager.getInstance().init(ApplicationWrapper.getInstance(), options)
    }
}
