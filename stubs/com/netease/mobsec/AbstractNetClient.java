// Stand-in for the security SDK's AbstractNetClient (com.netease.mobsec): the app's HTTP client that the SDK sends its
// requests through.
package com.netease.mobsec;

import android.util.Pair;

public interface AbstractNetClient {
    Pair<Integer, String> sendGet(String url, int timeoutMills);

    Pair<Integer, String> sendPost(String url, String data, int timeoutMills);
}
