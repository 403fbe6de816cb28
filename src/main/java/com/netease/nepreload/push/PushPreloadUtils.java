package com.netease.nepreload.push;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundHandlers;
import unnamed.ItemInfo;
import unnamed.PreloadHelper;

/**
 * Push-side address lookup. With no scheduling service to ask, a push url keeps its own address:
 * each listener gets a one-entry list with that url, as the pull side falls back to its own url.
 */
public class PushPreloadUtils {

    public static void addStreamUrlListener(final String pushUrl, final PreloadHelper.StreamUrlCallback callback) {
        if (callback == null) {
            return;
        }
        BackgroundHandlers.getInstance().getDefaultHandler().post(new Runnable() {
            @Override
            public void run() {
                ItemInfo item = new ItemInfo();
                item.url = pushUrl;
                item.endText = "unknown";
                List<ItemInfo> urls = new ArrayList<>();
                urls.add(item);
                callback.onStreamUrl(urls, pushUrl);
            }
        });
    }
}
