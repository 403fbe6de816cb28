package com.netease.cloudmusic.network;

import com.netease.cloudmusic.INoProguard;

import retrofit2.Retrofit;

/**
 * Hands out the Retrofit that a business module (its network-center key) talks through.
 */
public interface IRetrofitService extends INoProguard {
    Retrofit get(String key);
}
