/*
 * Uploads a statistics log by finding INetworkService and passing it the raw bytes, keyed by the
 * inherited baseUrl after CharsetUtils.encode.
 */
package unnamed;

import com.netease.cloudmusic.network.INetworkService;

public class StatisticLogUploader extends NetworkStatLog {

    public StatisticLogUploader(String appKey, String activity) {
        super(appKey, activity);
    }

    @Override
    public boolean upload(byte[] data, String fileName) {
        final INetworkService networkService = ServiceFacade.getService(INetworkService.class);
        final String key = CharsetUtils.encode(baseUrl);
        // Returns false when no INetworkService is registered; the short-circuit skips the upload
        // call.
        return networkService != null && networkService.uploadStatisticLog(key, data);
    }
}
