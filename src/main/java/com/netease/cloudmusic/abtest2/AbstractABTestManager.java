/*
 * Keeps A/B experiment configs for one process and keeps them in step with the app's other
 * processes. init loads the cached JSON array into configs and registers a receiver; fetchConfigs
 * or parseAndStore later replace configs, save the array to the cache and broadcast it so other
 * processes reparse it. getConfig and updateGroupFor record which group this process saw per
 * experiment in a normal or an "FH-" map, each with a text buffer, and broadcast the whole map so
 * other processes copy it. A version change or a date change clears both maps here and in the
 * other processes. Subclasses supply the request, the JSON parsing and the group lookup.
 */
package com.netease.cloudmusic.abtest2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.appground.IAppGlobalEventManager;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.network.retrofit.ApiResult;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import unnamed.ApiResultCallback;
import unnamed.ConfigUpdateListener;
import unnamed.CrashLogger;
import unnamed.DateChangeListener;
import unnamed.ServiceFacade;
import unnamed.MainThread2;

public abstract class AbstractABTestManager<T extends ABTestConfig> {
    private final String cacheFileName = "AB_TEST_CONFIG_CACHE_FILE_NAME";
    private final String updateConfig4DevAction = "ACTION_UPDATE_CONFIG_4_DEV";

    /**
     * Codes joined into the fetch query, and the set checkRegistered tests names against; filled
     * only by addCodes.
     */
    private Set<String> requestedCodes = new HashSet<>();
    /**
     * Filled only by addCodes; getConfig consults it to decide whether to prefix a name.
     */
    private Set<String> registeredCodes = new HashSet<>();

    /**
     * Version from the previous fetchConfigs call; 0 means none yet, which stops the first call
     * from clearing groups.
     */
    private long lastVersion;
    protected int processId;
    protected Context context;
    /**
     * Experiment name to the group this process saw for it; each map is read without a lock but
     * written under its own monitor together with its buffer.
     */
    private final ConcurrentHashMap<String, String> normalGroupMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> fhGroupMap = new ConcurrentHashMap<>();
    /**
     * Text form of the matching map, rebuilt by rebuildGroupBuffer on each change; null until init
     * runs.
     */
    protected StringBuffer normalGroupsBuffer;
    protected StringBuffer fhGroupsBuffer;
    /**
     * Replaced as a whole by fetches, parseAndStore and update broadcasts, and changed in place
     * only by the dev override methods; volatile so readers on other threads see each new map.
     */
    protected volatile ConcurrentHashMap<String, T> configs;

    private void refreshNormalGroups(Bundle data) {
        synchronized (normalGroupMap) {
            loadGroupsFromBundle(normalGroupMap, normalGroupsBuffer, data);
        }
    }

    /**
     * Replaces the map's contents with the bundle's entries, skipping blank keys and blank groups;
     * a null or empty bundle leaves the map and buffer empty. Callers hold the map's monitor.
     */
    private void loadGroupsFromBundle(Map<String, String> targetMap, StringBuffer targetBuffer, Bundle data) {
        targetMap.clear();
        if (data != null && !data.isEmpty()) {
            for (String key : data.keySet()) {
                String group = data.getString(key);
                if (StringUtils.isNotBlank(key)
                        && StringUtils.isNotBlank(group)) {
                    targetMap.put(key, group);
                }
            }
        }
        rebuildGroupBuffer(targetMap, targetBuffer);
    }

    private void refreshFhGroups(Bundle data) {
        synchronized (fhGroupMap) {
            loadGroupsFromBundle(fhGroupMap, fhGroupsBuffer, data);
        }
    }

    private boolean updateNormalGroup(String key, String nextGroup) {
        if (key == null || nextGroup == null) {
            return false;
        }

        // Unlocked fast path for the common repeat call; putGroup checks again under the lock,
        // since another thread may have changed the map in between.
        if (nextGroup.equals(normalGroupMap.get(key))) {
            return false;
        }

        synchronized (normalGroupMap) {
            return putGroup(normalGroupMap, normalGroupsBuffer, key, nextGroup);
        }
    }

    /**
     * Caller must hold the map's monitor so the map and buffer change together; returns true only
     * when the stored group changed.
     */
    private boolean putGroup(final Map<String, String> map, final StringBuffer buffer, String key, String nextGroup) {
        String currentGroup = map.get(key);
        if (nextGroup.equals(currentGroup)) return false;

        map.put(key, nextGroup);
        rebuildGroupBuffer(map, buffer);
        return true;
    }

    private boolean updateFhGroup(String key, String nextGroup) {
        if (key == null || nextGroup == null) {
            return false;
        }

        if (nextGroup.equals(fhGroupMap.get(key))) {
            return false;
        }

        synchronized (fhGroupMap) {
            return putGroup(fhGroupMap, fhGroupsBuffer, key, nextGroup);
        }
    }

    /**
     * Sends the whole current map, not just the changed entry, because receivers replace their map
     * with it; an empty map adds no bundle, so receivers end up with empty maps.
     */
    private void sendCheckedBroadcast(int processId, Map<String, String> checked, String type) {
        Intent intent = new Intent(getPackagePrefix() + "ACTION_LIVE_EXPERIMENTS_CONFIG_CHECKED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_INT_AB_EXPERIMENTS_CONFIG_PROCESS", processId);
        if (checked != null && !checked.isEmpty()) {
            Bundle checkedBundle = new Bundle();
            for (Map.Entry<String, String> entry : checked.entrySet()) {
                checkedBundle.putString(entry.getKey(), entry.getValue());
            }
            intent.putExtra("EXTRA_STRING_AB_EXPERIMENTS_CONFIG_CHECKED_CONFIG", checkedBundle);
        }
        intent.putExtra("EXTRA_STRING_AB_EXPERIMENTS_CONFIG_CHECKED_TYPE", type);
        context.sendBroadcast(intent);
    }

    /**
     * Tells other processes to clear both group maps; sent on version and date changes.
     */
    private void sendClearBroadcast(int processId) {
        Intent intent = new Intent(getPackagePrefix() + "ACTION_LIVE_EXPERIMENTS_CONFIG_CLEAR");
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_INT_AB_EXPERIMENTS_CONFIG_PROCESS", processId);
        context.sendBroadcast(intent);
    }

    /**
     * Carries the raw JSON array text, which receivers parse with parseConfigString.
     */
    private void sendUpdateBroadcast(int processId, String jsonString) {
        Intent intent = new Intent(getPackagePrefix() + "ACTION_LIVE_EXPERIMENTS_CONFIG_UPDATE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_INT_AB_EXPERIMENTS_CONFIG_PROCESS", processId);
        intent.putExtra("EXTRA_STRING_AB_EXPERIMENTS_CONFIG", jsonString);
        context.sendBroadcast(intent);
    }

    /**
     * A name missing from the set throws in debug builds; in release builds it is only logged
     * through IStatistic when that service exists, and the caller carries on.
     */
    private void checkRegistered(String name, Set<String> registeredNames) {
        if (registeredNames == null || !registeredNames.contains(name)) {
            if (AppUtils.isAppDebug()) {
                throw new IllegalArgumentException(String.format(Locale.CHINA, "%s can not be found in ABTestKeysUtil , you must add it to register first !", name));
            } else {
                IStatistic statistic = ServiceFacade.getService(IStatistic.class);
                if (statistic != null) {
                    statistic.logDevBI("ABCheckIfRegistered", "check",
                            String.format(Locale.CHINA, "%s can not be found in ABTestKeysUtil , you must add it to register first !", name));
                }
            }
        }
    }

    private void clearGroups() {
        synchronized (normalGroupMap) {
            normalGroupMap.clear();
            // TextUtils.isEmpty also returns true for a null buffer, so clearing before init does
            // not throw.
            if (!TextUtils.isEmpty(normalGroupsBuffer)) {
                normalGroupsBuffer.delete(0, normalGroupsBuffer.length());
            }
        }
        synchronized (fhGroupMap) {
            fhGroupMap.clear();
            if (!TextUtils.isEmpty(fhGroupsBuffer)) {
                fhGroupsBuffer.delete(0, fhGroupsBuffer.length());
            }
        }
    }

    /**
     * A missing cache entry defaults to "", which parseConfigString turns into an empty map.
     */
    private ConcurrentHashMap<String, T> readCachedConfigs() {
        SharedPreferences sp = org.xjy.android.treasure.TreasurePreferences.getInstance(context, cacheFileName);
        String parsedJson = sp.getString(getPackagePrefix() + "EXTRA_STRING_AB_EXPERIMENTS_CONFIG", "");
        return parseConfigString(parsedJson);
    }

    /**
     * Starts an asynchronous fetch of all requested codes; the callback runs later and may replace
     * configs, while a failed request leaves them unchanged.
     */
    void fetchConfigs(long params, @Nullable ConfigUpdateListener onConfigLoadedResponse) {
        // a changed version invalidates the groups recorded so far
        if (params > 0 && lastVersion != 0 && lastVersion != params) {
            // Example: lastVersion 5 and params 7 clear both maps here and in other processes;
            // lastVersion 0 or params 0 clears nothing, and params is stored either way.
            clearGroups();
            sendClearBroadcast(processId);
        }
        lastVersion = params;

        StringBuilder sb = new StringBuilder();
        for (String requestedCode : requestedCodes) {
            sb.append(requestedCode);
            sb.append(",");
        }
        // At least one code must have been added: with none, sb.length() is 0 and substring(0, -1)
        // throws. Example: codes a and b give "a,b" in the set's iteration order.
        final String query = sb.substring(0, sb.length() - 1);

        MainThread2.execute(new Runnable() {
            @Override
            public void run() {
                ApiResultCallback<JSONObject> callback = new ApiResultCallback<JSONObject>() {

                    @Override
                    public void onSuccess(final ApiResult<JSONObject> resultResponse) {
                        MainThread2.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (resultResponse != null && resultResponse.getData() != null) {
                                        JSONArray data = resultResponse.getData().optJSONArray("data");
                                        if (data != null && data.length() != 0) {
                                            // configs is replaced before the cache is saved and
                                            // before other processes are told, so this process
                                            // reads the new data first; an empty or missing array
                                            // keeps the old configs.
                                            configs = parseConfigArray(data);
                                            String jsonStr = data.toString();
                                            saveCache(jsonStr);
                                            sendUpdateBroadcast(processId, jsonStr);
                                            // data.toString() of a non-empty array is never empty,
                                            // so the listener is called whenever one was given.
                                            if (!TextUtils.isEmpty(jsonStr) && onConfigLoadedResponse != null) {
                                                onConfigLoadedResponse.onConfigUpdated(data);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // Failures are ignored; configs and cache keep their earlier contents.
                    @Override
                    public void onError(ApiResult<JSONObject> errorResponse) {

                    }
                };

                try {
                    // Anything thrown while building or queuing the request goes to CrashLogger
                    // instead of the caller.
                    createRequest(query).enqueue(callback);
                } catch (Throwable e) {
                    CrashLogger.getInstance().reportThrowable(e);
                }
            }
        });
    }

    /**
     * Same steps as a successful fetch, run synchronously on a JSON object string whose "data"
     * field holds the array; invalid JSON is printed and ignored.
     */
    void parseAndStore(String data, @Nullable ConfigUpdateListener onConfigLoadedResponse) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray abtestArray = jsonObject.optJSONArray("data");
            if (abtestArray == null || abtestArray.length() == 0) {
                return;
            }
            configs = parseConfigArray(abtestArray);
            String jsonStr = abtestArray.toString();
            saveCache(jsonStr);
            sendUpdateBroadcast(processId, jsonStr);
            if (!TextUtils.isEmpty(jsonStr) && onConfigLoadedResponse != null) {
                onConfigLoadedResponse.onConfigUpdated(abtestArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Debug builds only: sets the override locally under testName, then broadcasts the config so
     * other processes store it under its own abtestname.
     */
    public void updateConfig4Dev(String testName, T updateConfig) {
        if (AppUtils.isAppDebug() && updateConfig != null) {
            configs.put(testName, updateConfig);
            Intent intent = new Intent(getPackagePrefix() + updateConfig4DevAction);
            intent.setPackage(context.getPackageName());
            intent.putExtra("EXTRA_INT_AB_EXPERIMENTS_CONFIG_PROCESS", processId);
            intent.putExtra("config", updateConfig);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Debug builds only: drops the dev override of testName from this process's configs.
     */
    void removeConfig4Dev(String testName) {
        if (AppUtils.isAppDebug() && testName != null && configs != null) {
            configs.remove(testName);
        }
    }

    /**
     * Adds to both sets; repeated codes collapse, so calls accumulate.
     */
    void addCodes(final List<String> abtestCodes, final List<String> registeredCodes) {
        requestedCodes.addAll(abtestCodes);
        this.registeredCodes.addAll(registeredCodes);
    }

    /**
     * Returns the config for name, including a disabled one, or null when name is null, no configs
     * exist or none matches. Only an enabled config has its group recorded and, on change,
     * broadcast.
     */
    T getConfig(String name) {
        if (name == null) {
            return null;
        }
        // codes from the second list are stored under their "FH-" prefixed name
        if (registeredCodes.contains(name) && !name.startsWith("FH-")) {
            name = "FH-" + name;
        }
        // Checked against requestedCodes with the possibly prefixed name, so an "FH-" name must be
        // in that set too.
        checkRegistered(name, requestedCodes);
        if (!hasConfigs()) {
            return null;
        }
        boolean isFH = name.startsWith("FH-");
        ABTestConfig selectedConfig = configs.get(name);
        if (selectedConfig != null && selectedConfig.isEnable()) {
            if (isFH) {
                // The group is recorded under the config's own abtestname, while getGroup is asked
                // with the lookup name.
                if (updateFhGroup(selectedConfig.abtestname, getGroup(name))) {
                    sendCheckedBroadcast(processId, fhGroupMap, "FH-");
                }
            } else {
                if (updateNormalGroup(selectedConfig.abtestname, getGroup(name))) {
                    sendCheckedBroadcast(processId, normalGroupMap, "");
                }

            }
        }
        return (T) selectedConfig;
    }

    /**
     * Returns "" when no configs are loaded, even if groups were recorded; holds both this
     * object's and the map's monitor while reading the buffer.
     */
    synchronized String getNormalGroupsText() {
        synchronized (normalGroupMap) {
            if (!hasConfigs() || TextUtils.isEmpty(normalGroupsBuffer)) {
                return "";
            }
            return normalGroupsBuffer.toString();
        }
    }

    /**
     * Must run before any other method, since the broadcasts, cache access and buffers all use
     * what it sets; each call registers another receiver and date listener.
     */
    void init(Context appContext, int processId) {
        this.processId = processId;
        this.context = appContext;
        normalGroupsBuffer = new StringBuffer();
        fhGroupsBuffer = new StringBuffer();
        configs = readCachedConfigs();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackagePrefix() + "ACTION_LIVE_EXPERIMENTS_CONFIG_UPDATE");
        intentFilter.addAction(getPackagePrefix() + "ACTION_LIVE_EXPERIMENTS_CONFIG_CHECKED");
        intentFilter.addAction(getPackagePrefix() + "ACTION_LIVE_EXPERIMENTS_CONFIG_CLEAR");
        intentFilter.addAction(getPackagePrefix() + updateConfig4DevAction);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent listenIntent) {
                try {
                    // A missing process extra reads as 1, so such a broadcast is ignored by a
                    // process whose id is 1.
                    int eventFrom = listenIntent.getIntExtra("EXTRA_INT_AB_EXPERIMENTS_CONFIG_PROCESS", 1);
                    String action = listenIntent.getAction();
                    // broadcasts sent by this process are ignored
                    if (AbstractABTestManager.this.processId == eventFrom) {
                        return;
                    }
                    if (TextUtils.equals(action, getPackagePrefix() + "ACTION_LIVE_EXPERIMENTS_CONFIG_UPDATE")) {
                        String response = listenIntent.getStringExtra("EXTRA_STRING_AB_EXPERIMENTS_CONFIG");
                        // A null or invalid string yields an empty map, so hasConfigs becomes
                        // false here.
                        configs = parseConfigString(response);
                    } else if (TextUtils.equals(action, getPackagePrefix() + "ACTION_LIVE_EXPERIMENTS_CONFIG_CHECKED")) {
                        Bundle bundle = listenIntent.getBundleExtra("EXTRA_STRING_AB_EXPERIMENTS_CONFIG_CHECKED_CONFIG");
                        String type = listenIntent.getStringExtra("EXTRA_STRING_AB_EXPERIMENTS_CONFIG_CHECKED_TYPE");
                        // Type "FH-" selects the FH map; any other value, including null, selects
                        // the normal map, which is then replaced entirely.
                        if (TextUtils.equals(type, "FH-")) {
                            refreshFhGroups(bundle);
                        } else {
                            refreshNormalGroups(bundle);
                        }
                    } else if (TextUtils.equals(action, getPackagePrefix() + updateConfig4DevAction)) {
                        // Stored under the config's abtestname; the debug check happens in the
                        // sender.
                        T config = listenIntent.getParcelableExtra("config");
                        configs.put(config.abtestname, config);
                    } else if (TextUtils.equals(action, getPackagePrefix() + "ACTION_LIVE_EXPERIMENTS_CONFIG_CLEAR")) {
                        clearGroups();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; every send here also sets the package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }

        // ServiceFacade must already provide IAppGlobalEventManager, since its result is used
        // without a null check. On each date change groups clear here and in the other processes.
        IAppGlobalEventManager appGlobalEventManager = ServiceFacade.getService(IAppGlobalEventManager.class);
        appGlobalEventManager.addDateListener(new DateChangeListener() {
            @Override
            public void onDateChanged() {
                clearGroups();
                sendClearBroadcast(AbstractABTestManager.this.processId);
            }
        });
    }

    /**
     * Records and broadcasts the group for abtestname with no registration check and no enable
     * check; "FH-" names go to the FH map.
     */
    void updateGroupFor(String abtestname) {
        if (!hasConfigs() || abtestname == null) {
            return;
        }
        boolean isFH = abtestname.startsWith("FH-");
        if (isFH) {
            if (updateFhGroup(abtestname, getGroup(abtestname))) {
                sendCheckedBroadcast(processId, fhGroupMap, "FH-");
            }
        } else if (updateNormalGroup(abtestname, getGroup(abtestname))) {
            sendCheckedBroadcast(processId, normalGroupMap, "");
        }
    }

    /**
     * Skips null configs and those with an empty abtestname; when two share a name, the later one
     * wins.
     */
    ConcurrentHashMap<String, T> toConfigMap(List<T> response) {
        ConcurrentHashMap<String, T> parsed = new ConcurrentHashMap<>();
        if (response == null || response.isEmpty()) {
            return parsed;
        }
        for (T config : response) {
            if (config == null || TextUtils.isEmpty(config.abtestname)) {
                continue;
            }
            parsed.put(config.abtestname, config);
        }
        return parsed;
    }

    /**
     * Null, empty or malformed input gives a new empty map rather than null, so configs is never
     * set to null here.
     */
    protected final ConcurrentHashMap<String, T> parseConfigString(String response) {
        if (TextUtils.isEmpty(response)) {
            return new ConcurrentHashMap<>();
        }
        try {
            JSONArray array = new JSONArray(response);
            return parseConfigArray(array);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ConcurrentHashMap<>();
        }
    }

    /**
     * Example: a map {a=c, b=t1} becomes "a_c,b_t1" with no trailing comma; entry order is the
     * map's iteration order.
     */
    protected void rebuildGroupBuffer(Map<String, String> groups, StringBuffer buffer) {
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        if (groups.isEmpty()) {
            return;
        }
        int index = 0;
        final int size = groups.size();
        for (Map.Entry<String, String> entry : groups.entrySet()) {
            buffer.append(entry.getKey());
            buffer.append('_');
            buffer.append(entry.getValue());
            index++;
            if (index < size) {
                buffer.append(',');
            }
        }
    }

    /**
     * Stored under the same package-prefixed key that readCachedConfigs and hasCache read.
     */
    private void saveCache(String jsonStr) {
        SharedPreferences sp = org.xjy.android.treasure.TreasurePreferences.getInstance(context, cacheFileName);
        sp.edit().putString(getPackagePrefix() + "EXTRA_STRING_AB_EXPERIMENTS_CONFIG", jsonStr).commit();
    }

    protected abstract Call<ApiResult<JSONObject>> createRequest(String query);

    protected abstract ConcurrentHashMap<String, T> parseConfigArray(JSONArray array) throws JSONException;

    protected abstract String getGroup(String requestedServerName);

    /**
     * Prefixes every action and the cache key with the package name, so they do not clash with
     * other apps.
     */
    protected String getPackagePrefix() {
        return ApplicationWrapper.getInstance().getPackageName();
    }

    boolean hasConfigs() {
        return this.configs != null && !this.configs.isEmpty();
    }

    /**
     * The null default tells an absent key apart from any stored string.
     */
    boolean hasCache() {
        SharedPreferences sp = org.xjy.android.treasure.TreasurePreferences.getInstance(context, cacheFileName);
        String cached = sp.getString(getPackagePrefix() + "EXTRA_STRING_AB_EXPERIMENTS_CONFIG", null);
        return cached != null;
    }
}
