package com.netease.cloudmusic.network.implement;

import com.netease.cloudmusic.network.IRetrofitService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

import unnamed.NetworkFacade;

/**
 * Every module key shares the API Retrofit of the network config unless one was put for it.
 */
public class RetrofitServiceImpl implements IRetrofitService {
    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    @Override
    public Retrofit get(String key) {
        Retrofit retrofit = key == null ? null : retrofits.get(key);
        return retrofit != null ? retrofit : NetworkFacade.getInstance().getRetrofit();
    }

    public void put(String key, Retrofit retrofit) {
        retrofits.put(key, retrofit);
    }
}
