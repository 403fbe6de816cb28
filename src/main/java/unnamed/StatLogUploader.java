/*
 * Sends a statistics log through the INetworkService obtained from ServiceFacade, to a URL built
 * from the inherited baseUrl.
 */
package unnamed;

import com.netease.cloudmusic.network.INetworkService;

import java.net.URLEncoder;

public class StatLogUploader extends NetworkStatLog {
    @Override
    public boolean upload(byte[] statlog, String stat) {
        INetworkService service = ServiceFacade.getService(INetworkService.class);
        // Returns false without building the URL when getService gives null. Otherwise the
        // URL-encoded stat is passed with "oc" and baseUrl to CharsetUtils.buildUrl, and the
        // service's result is returned.
        return service != null && service.uploadStatisticLog(CharsetUtils.buildUrl(this.baseUrl, "oc", URLEncoder.encode(stat)), statlog);
    }
    
    public StatLogUploader(final String appKey, final String processName) {
        super(appKey, processName);
    }
}
