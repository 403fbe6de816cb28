/*
 * Serves named locks across processes. tryLock and release each take the caller's SKCSerial from
 * the pack route, the lock name from a StringParcel payload, and an owner id from the route's
 * extra Bundle; tryLock also reads a TTL from that Bundle. A missing value is rejected with
 * IllegalArgumentException. Locks live in a two-level map keyed first by the caller's skcName and
 * then by lock name, and their LockItem objects come from and go back to a shared pool. Both
 * methods guard the map work with a monitor derived from the lock name, so tryLock and release on
 * one name never interleave.
 */
package com.netease.android.extension.servicekeeper.service.ipc.server.lock;

import android.os.Bundle;
import android.os.Parcelable;

import com.netease.android.extension.ext.MapCacheHelper;
import com.netease.android.extension.servicekeeper.service.ipc.parceltype.StringParcel;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.CollectionUtils2;
import unnamed.Converter5;
import unnamed.LockIpcService;
import unnamed.LockItem;
import unnamed.ResultProvider;
import unnamed.StringUtils2;
import unnamed.SynchronizedPool;

public class LockIpcHandler implements LockIpcService {

    private static final String tag = "a";
    /**
     * The outer key is the caller's skcName and the inner key is the lock name. An entry exists
     * from the first tryLock on a name until a successful release removes it, whether or not that
     * tryLock won.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, LockItem<String>>> locksByName = new ConcurrentHashMap<>();
    /**
     * The pool is built with 20 and a provider that makes a new LockItem whenever the pool needs
     * one.
     */
    private final SynchronizedPool<LockItem<String>> lockPool = new SynchronizedPool<>(20, new ResultProvider<LockItem<String>>() {
        @Override
        public LockItem<String> call() {
            return new LockItem<>();
        }
    });

    @Override
    public boolean tryLock(IPCPack ipcPack) {
        IPCRoute ipcRoute = ipcPack.getRoute();
        SKCSerial skcSerial = ipcRoute.getSource();
        String skcName = skcSerial.getSkcName();
        if (skcName == null) {
            throw new IllegalArgumentException("[" + tag + "]tryLock, skcName is null !");
        }

        final Parcelable ipcPackContent = ipcPack.getData();
        if (!(ipcPackContent instanceof StringParcel)) {
            throw new IllegalArgumentException("[" + tag + "]tryLock, ipcPack content must instance of StringParcel !");
        }
        String name = ((StringParcel) ipcPackContent).getValue();
        if (StringUtils2.isEmpty(name)) {
            throw new IllegalArgumentException("[" + tag + "]tryLock, ipcPack content is null !");
        }

        Bundle bundle = ipcRoute.getParamExtra();
        if (bundle == null) {
            throw new IllegalArgumentException("[" + tag + "]tryLock, ipcPack paramExtra is null !");
        }
        // Bundle.getInt yields 15000 when the key is absent or not an int, so callers may leave
        // out the TTL.
        int ttl = bundle.getInt("LOCK__TTL", 15000);
        String serviceUniqueId = bundle.getString("LOCK__SERVICE_UNIQUE_ID");
        if (StringUtils2.isBlank(serviceUniqueId)) {
            throw new IllegalArgumentException("[" + tag + "]tryLock, ipcPack paramExtra serviceUniqueId is null !");
        }

        LockItem<String> lockItem;
        // The monitor is the interned string of a fixed prefix plus the name. Interning makes
        // equal strings one object, so every thread locking name "x" shares one monitor; a plain
        // concatenation would give each call its own object and no exclusion. Callers with
        // different skcNames that use the same name also serialize here.
        synchronized (("d93165086cac17950237975e853d5116_" + name).intern()) {
            // Creates the caller's inner map the first time that skcName asks for any lock.
            ConcurrentHashMap<String, LockItem<String>> locksMap = MapCacheHelper.getOrCompute(locksByName, skcName, new Converter5<String, ConcurrentHashMap<String, LockItem<String>>>() {
                @Override
                public ConcurrentHashMap<String, LockItem<String>> convert(String source) {
                    return new ConcurrentHashMap<>();
                }
            });

            lockItem = locksMap.get(name);
            if (lockItem == null) {
                // A name with no item gets a pooled LockItem, bound to the name through
                // setValueAndReset before it is stored, so a reused object carries no state from
                // its last name.
                lockItem = lockPool.acquire().setValueAndReset(name);
                locksMap.put(name, lockItem);
            }

            // 尝试加锁
            return lockItem.tryLock(skcSerial, serviceUniqueId, ttl);
        }
    }

    @Override
    public boolean release(IPCPack ipcPack) {
        IPCRoute ipcRoute = ipcPack.getRoute();
        SKCSerial skcSerial = ipcRoute.getSource();
        String skcName = skcSerial.getSkcName();
        if (skcName == null) {
            throw new IllegalArgumentException("[" + tag + "]release, skcName is null !");
        }

        final Parcelable ipcPackContent = ipcPack.getData();
        if (!(ipcPackContent instanceof StringParcel)) {
            throw new IllegalArgumentException("[" + tag + "]release, ipcPack content must instance of StringParcel !");
        }

        Bundle bundle = ipcRoute.getParamExtra();
        if (bundle == null) {
            throw new IllegalArgumentException("[" + tag + "]release, ipcPack paramExtra is null !");
        }
        String serviceUniqueId = bundle.getString("LOCK__SERVICE_UNIQUE_ID");
        if (StringUtils2.isBlank(serviceUniqueId)) {
            throw new IllegalArgumentException("[" + tag + "]release, ipcPack paramExtra serviceUniqueId is null !");
        }

        String name = ((StringParcel) ipcPackContent).getValue();
        if (StringUtils2.isEmpty(name)) {
            throw new IllegalArgumentException("[" + tag + "]release, ipcPack content is null !");
        }

        final LockItem<String> lockItem;
        synchronized (("d93165086cac17950237975e853d5116_" + name).intern()) {
            final ConcurrentHashMap<String, LockItem<String>> locksMap = locksByName.get(skcName);
            // No map, or an empty one, means this caller holds nothing here, so release reports
            // false without touching the pool.
            if (CollectionUtils2.isMapEmpty(locksMap)) {
                return false;
            }
            lockItem = locksMap.get(name);
            if (lockItem == null) {
                return false;
            }

            // Only a successful unlock for this serial and owner id frees the entry; on failure
            // the item stays in place for its current holder.
            boolean success = lockItem.unlock(skcSerial, serviceUniqueId);
            if (success) {
                // 释放成功后，可删除item&回收对象
                locksMap.remove(name);
                // The item leaves the map before it returns to the pool, so no map entry points at
                // an object that may be handed out for another name.
                lockPool.release(lockItem);
            }

            return success;
        }
    }
}
