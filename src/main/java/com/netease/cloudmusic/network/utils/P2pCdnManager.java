package com.netease.cloudmusic.network.utils;

/**
 * Routes CDN downloads through a P2P CDN SDK. No such SDK is bundled in this build, so no request
 * is taken and the rewritten address is empty (the caller then uses the origin address).
 */
public class P2pCdnManager {

    /** True when the xiaodu PCDN SDK is the active one, false for thunder. */
    public static boolean pcdnEnabled = false;

    private static final P2pCdnManager INSTANCE = new P2pCdnManager();

    public static P2pCdnManager getInstance() {
        return INSTANCE;
    }

    public boolean canUseP2p(Object tag, String host) {
        return false;
    }

    public String rewriteUrl(String url, boolean isLogin, boolean isMainThread) {
        return "";
    }
}
