/*
 * No-op store used when the manager has no store name: get always returns null, put discards the
 * record and remove reports false.
 */
package com.netease.cloudmusic.network.cache;

import unnamed.CacheRecord;
import unnamed.KeyValueStore;

class EmptyCacheStore implements KeyValueStore<CacheRecord> {
    static EmptyCacheStore INSTANCE = new EmptyCacheStore();

    private EmptyCacheStore() {
    }

    @Override
    public CacheRecord get(String key) {
        return null;
    }

    @Override
    public void put(String key, CacheRecord value) {

    }

    @Override
    public boolean remove(String key) {
        return false;
    }
}
