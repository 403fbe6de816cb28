/*
 * Gathers CDN candidates for a live stream URL and feeds them to MediaLiveClient. The constructor
 * builds a retry configuration and passes it, with the context, to MessageHelper.showNotification.
 * probeUrl clears earlier results and asks MessageHelper.showMessage for candidates. Its callback
 * stores the list and the session, turns each item into an NMCDNInfo, and registers each item that
 * has a non-null endText with MediaLiveClient by its position. The index getters walk the stored
 * list, and starting or stopping the speed probe is delegated to MediaLiveClient.
 */
package com.netease.cloudmusic.media.live;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ItemInfo;
import unnamed.PreloadHelper;
import unnamed.MessageHelper;
import unnamed.RetryConfig2;

public class CloudMcdnProbe {
    private List<ItemInfo> resultUrlCDNs;
    /**
     * This is a copy-on-write list, so a reader iterating the list returned by getNMCDNInfo sees a
     * snapshot while the callback appends to it.
     */
    private CopyOnWriteArrayList<NMCDNInfo> resultNMCDN = new CopyOnWriteArrayList<NMCDNInfo>();
    private static String TAG = "CloudMcdnProbe";
    private int mAVType;
    private Object pushSession;

    CloudMcdnProbe(Context context) {
        RetryConfig2 config;
        config = new RetryConfig2();
        // 5 * 60 * 1000 = 300000 ms, which is five minutes.
        config.sessionTimeoutMillis = 5 * 60 * 1000;
        config.retryDelayMillis = 1000;
        config.connectTimeoutMillis = 5000;
        MessageHelper.showNotification(context,config);
    }

    /**
     * Returns null for a negative index or an index past the end. resultUrlCDNs stays null until
     * the first probeUrl callback runs, so this method must only be called after that.
     */
    public String getCdnTypeFromIndex(int index)
    {
        String cndType = null;
        int i = 0;
        for (ItemInfo itemInfo : resultUrlCDNs) {
            if (i++ == index)
            {
                cndType = itemInfo.endText;
                break;
            }
        }
        return cndType;
    }

    public String getUrlFromIndex(int index)
    {
        String url = null;
        int i = 0;
        for (ItemInfo itemInfo : resultUrlCDNs) {
            if (i++ == index)
            {
                url = itemInfo.url;
                break;
            }
        }
        return url;
    }

    public void probeUrl(String streamUrl)
    {
        Log.i(TAG, "CDNInfo probeUrl");
        // Only the NMCDNInfo list is cleared here, and resultUrlCDNs keeps the previous candidates
        // until the callback replaces them.
        resultNMCDN.clear();

        MessageHelper.showMessage(streamUrl, new PreloadHelper.StreamUrlCallback() {
            @Override
            public void onStreamUrl(List<ItemInfo> streamUrlList, Object session) {
                pushSession = session;
                resultUrlCDNs = streamUrlList;
                Log.i(TAG, "CDNInfo queryPushGslbUrl");
                // The count covers every item, including items that addProbeCDN will not register.
                MediaLiveClient.setCDNCount(streamUrlList.size());
                // The counter advances for every item, including skipped ones, so registered
                // indices match list positions. For example, with items [a with null type, b with
                // a type], only b is registered, at index 1.
                int i=0;
                for (ItemInfo itemInfo : streamUrlList) {
                    NMCDNInfo net = new NMCDNInfo();
                    net.url = itemInfo.url;
                    net.cdnType = itemInfo.endText;
                    net.useTime = itemInfo.startPosition;
                    net.priority = itemInfo.level;
                    net.sn = itemInfo.endPosition;
                    resultNMCDN.add(net);
                    if (itemInfo.endText != null) {
                        MediaLiveClient.addProbeCDN(i, itemInfo.url, itemInfo.endText);
                    }
                    i++;
                }
            }
        });
    }
    List<NMCDNInfo> getNMCDNInfo()
    {
        return resultNMCDN;
    }

    public void startProbeSpeed(int checkTireNum, int checkTimeMs, String probe_domain)
    {
        MediaLiveClient.startProbe(checkTireNum, checkTimeMs, probe_domain);
    }
    public void stopProbe() {
        MediaLiveClient.stopProbe();
    }
}
