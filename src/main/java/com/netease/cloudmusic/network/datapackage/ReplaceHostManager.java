/*
 * A lazily created singleton that decides whether request hosts should be replaced. The decision
 * combines a global config switch, the network state, the data-package type from
 * OperatorFreeFlowProxy, an A/B test, and a status map keyed 2, 4 and 3. The map is seeded with
 * -1, overlaid with values saved as JSON in the network config preferences, and later merged with
 * maps broadcast by other processes. It is a ConcurrentHashMap so the receiver can merge updates
 * while other threads read it without a lock.
 */
package com.netease.cloudmusic.network.datapackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.netease.cloudmusic.abtest2.IABTestManager;
import com.netease.cloudmusic.appground.IAppGlobalEventManager;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.CommonPreferenceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.NetworkConfig2;
import unnamed.NetworkFacade;
import unnamed.ServiceFacade;

public class ReplaceHostManager {
    /**
     * ConcurrentHashMap rejects null keys and values, so any saved or broadcast map merged here
     * must contain no nulls.
     */
    private Map<Integer, Integer> replaceHostStatusMap = new ConcurrentHashMap<>();
    private ReplaceHostManager() {
        // The -1 defaults go in first, so saved values loaded on the next lines overwrite them for
        // the same keys.
        replaceHostStatusMap.put(2, -1);
        replaceHostStatusMap.put(4, -1);
        replaceHostStatusMap.put(3, -1);
        replaceHostStatusMap.putAll(loadReplaceHostStatus());
        try {
            // The permission argument limits delivery to senders holding that permission. If
            // registration throws SecurityException, it is only printed, and this process then
            // simply gets no cross-process updates.
            ApplicationWrapper.getInstance().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // ignore updates sent by this same process
                    int process = intent.getIntExtra("process", 100);
                    // A missing "process" extra defaults to 100, which is then compared against
                    // this process's own value.
                    if (process != ApplicationWrapper.getInstance().getProcess()) {
                        HashMap<Integer, Integer> map = (HashMap<Integer, Integer>) intent.getSerializableExtra("extraReplaceHostStatusMap");
                        if (map != null) {
                            replaceHostStatusMap.putAll(map);
                        }
                    }
                }
            }, new IntentFilter("com.netease.cloudmusic.action.UPDATE_DATA_PACKAGE_REPLACE_HOST_STATUS"), "com.netease.cloudmusic.permission.DATA_PACKAGE", null);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the A/B test service is unavailable, so callers then behave as if the
     * test group were not assigned.
     */
    static boolean isReplaceHostEnabled() {
        IABTestManager abTestService = ServiceFacade.getService(IABTestManager.class);
        return abTestService != null && abTestService.checkBelongGroupT("replaceHostOnlyFreeFlow", false);
    }

    /**
     * Returns an empty map when nothing is saved or the JSON fails to parse, which leaves the
     * constructor's -1 defaults in place.
     */
    private Map<Integer, Integer> loadReplaceHostStatus() {
        HashMap<Integer, Integer> result = new HashMap<>();
        SharedPreferences preferences = CommonPreferenceUtils.getPreference(NetworkConfig2.NETWORK_CONFIG_PACKAGE, true);
        String data = preferences.getString("replaceHostStatusMap", null);
        if (!TextUtils.isEmpty(data)) {
            try {
                Map<Integer, Integer> cache = JSON.parseObject(data, new TypeReference<HashMap<Integer, Integer>>() {
                });
                if (cache != null) {
                    result.putAll(cache);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static ReplaceHostManager getInstance() {
        return InstanceHolder.get();
    }

    private static boolean isNetworkAvailable() {
        // Only network state 1 counts as available.
        return ServiceFacade.getService(IAppGlobalEventManager.class).getNetworkState() == 1;
    }

    private static boolean isFreeFlowOperator() {
        int type = OperatorFreeFlowProxy.getPackageType();
        // Only types 1 and 0 count here, a narrower set than the 0 to 4 accepted by
        // OperatorFreeFlowProxy.isFreeFlowActive.
        return type == 1 || type == 0;
    }

    /**
     * The checks run in order: config off, no network, or package type 1 or 0 gives false; being
     * outside the A/B group gives true. Otherwise the result is true unless all three statuses
     * equal 0. For example, {2:0, 4:0, 3:-1} gives true, and all zeros gives false. A missing key
     * counts as non-zero.
     */
    public boolean shouldReplaceHost() {
        if (!NetworkFacade.getInstance().getConfig().isHostReplacementEnabled()) {
            return false;
        }
        if (!isNetworkAvailable()) {
            return false;
        }
        if (isFreeFlowOperator()) {
            return false;
        }
        if (!isReplaceHostEnabled()) {
            return true;
        }
        return !Integer.valueOf(0).equals(replaceHostStatusMap.get(2)) || !Integer.valueOf(0).equals(replaceHostStatusMap.get(4))
                || !Integer.valueOf(0).equals(replaceHostStatusMap.get(3));
    }

    /**
     * The JVM runs the holder's static initializer only once, on the first call to getInstance, so
     * the constructor and its receiver registration happen at that moment.
     */
    private static class InstanceHolder {
        private static ReplaceHostManager instance = new ReplaceHostManager();

        static ReplaceHostManager get() {
            return instance;
        }
    }
}
