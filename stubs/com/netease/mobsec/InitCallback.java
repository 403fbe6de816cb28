// Stand-in for the security SDK's InitCallback (com.netease.mobsec): the result of WatchMan.init.
package com.netease.mobsec;

public interface InitCallback {
    void onResult(int code, String msg);
}
