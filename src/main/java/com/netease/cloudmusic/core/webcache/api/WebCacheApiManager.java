/*
 * Prefetches the JSON responses of APIs listed in page configs when a matching web page loads,
 * caches successful results by request URL, and hands each cached result out once through
 * getWebCache. prefetch or prefetchApi clears earlier state and starts one ApiTask per configured
 * API, which records its path and stores responses with code 200. A caller asking before a result
 * is ready can call markPending; when that task finishes, onSuccess or onError sends a "preFetch"
 * event to every registered listener. All state lives on a lazily created singleton.
 */
package com.netease.cloudmusic.core.webcache.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.netease.cloudmusic.asynctask.DialogAsyncTask;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.webcache.vo.ApiConfig;
import com.netease.cloudmusic.core.webcache.vo.PageConfig;
import com.netease.cloudmusic.service.IPlayliveService;
import com.netease.cloudmusic.utils.PlayUrlConst;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityFragmentListener;
import unnamed.ApiRequest;
import unnamed.JsonParser;
import unnamed.LocalStorage;
import unnamed.Logger3;
import unnamed.RequestFactory;
import unnamed.ServiceFacade;
import unnamed.WebViewApiCacheHelper;

public class WebCacheApiManager {
    private static WebCacheApiManager INSTANCE;
    /**
     * Keys are a config URL with its resolved parameters appended; values are the response JSON
     * text. Single calls on this synchronized TreeMap are locked, but iterating it needs the
     * explicit lock taken in getWebCache.
     */
    private Map<String, String> cachedResults;

    private List<PageConfig> pageConfigs;
    /**
     * Listeners that receive "preFetch" events; addListener keeps out nulls and duplicates.
     */
    private ArrayList<ActivityFragmentListener> pendingListeners = new ArrayList();
    /**
     * Paths of running tasks a caller is waiting for: filled by markPending, one entry drained per
     * finished task. Duplicates are kept, so calling markPending twice for one path leaves an
     * entry behind after the task ends.
     */
    private List<String> pendingPaths = new ArrayList<>();

    /**
     * Weak references, so this set alone does not keep a task alive; entries leave through
     * removeTask or all at once in cancelAllTasks.
     */
    private Set<WeakReference<ApiTask>> runningTasks = new HashSet<>();

    private WebCacheApiManager() {
        this.cachedResults = Collections.synchronizedMap(new TreeMap<String, String>());
        // Page configs are read once here; setApiConfig can replace them later.
        loadPageConfigs();
    }

    /**
     * The null check is repeated inside the class lock so two threads racing on the first call
     * build only one instance.
     */
    public static WebCacheApiManager getInstance() {
        if (INSTANCE == null) {
            synchronized (WebCacheApiManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WebCacheApiManager();
                }
            }
        }
        return INSTANCE;
    }

    private void loadPageConfigs() {
        // Configs already present are kept, so a second call does not reload them.
        if (pageConfigs != null) {
            return;
        }
        pageConfigs = WebViewApiCacheHelper.loadPageConfigs();
    }

    /**
     * A null or empty map returns url unchanged. Otherwise pairs are appended after any existing
     * query, in map order. For example, "/api/x?a=1" with {b=2} gives "/api/x?a=1&b=2".
     */
    private String appendParams(String url, Map<String, String> map) {
        if (map == null || map.size() == 0) {
            return url;
        }
        Uri.Builder buildUpon = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            buildUpon.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return buildUpon.build().toString();
    }

    private void removeTask(ApiTask apiTask) {
        Log.d("WebViewApiCacheManager", "removeTask, size: " + this.runningTasks.size());
        if (this.runningTasks.size() == 0) {
            return;
        }
        // Compares the referent by identity and removes only the first match; a cleared reference
        // never matches and stays in the set.
        Iterator it = this.runningTasks.iterator();
        while (it.hasNext()) {
            if (((WeakReference) it.next()).get() == apiTask) {
                it.remove();
                Log.d("WebViewApiCacheManager", "removeTask, remove: " + apiTask.getPath());
                return;
            }
        }
    }

    public void addListener(ActivityFragmentListener activityFragmentListener) {
        if (activityFragmentListener == null) {
            return;
        }
        if (!this.pendingListeners.contains(activityFragmentListener)) {
            this.pendingListeners.add(activityFragmentListener);
        }
    }


    /**
     * Drops cached results and pending paths and cancels running tasks; registered listeners stay.
     */
    public void clearCache() {
        this.cachedResults.clear();
        this.pendingPaths.clear();
        cancelAllTasks();
    }
    public void cancelAllTasks() {
        Log.d("WebViewApiCacheManager", "clearAllTask, size: " + this.runningTasks.size());
        if (this.runningTasks.size() == 0) {
            return;
        }
        for (WeakReference weakReference : this.runningTasks) {
            // References whose task is already gone are skipped; the rest are cancelled before the
            // whole set is emptied.
            if (weakReference.get() != null) {
                ((ApiTask) weakReference.get()).cancel(true);
            }
        }
        this.runningTasks.clear();
    }
    public void prefetchApi(String url) {// download api
        // Runs before the empty check, so even an empty url discards the previous page's cache and
        // tasks.
        clearCache();
        Log.d("WebViewApiCacheManager", "downloadWebCacheApi: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HashMap queryParams = new HashMap();
        Uri uri = Uri.parse(url);
        // For a name repeated in the query, getQueryParameter yields its first value, so only that
        // one is passed to the tasks.
        for (String name : uri.getQueryParameterNames()) {// store parameters in the url.
            queryParams.put(name, uri.getQueryParameter(name));
        }
        for (PageConfig pageConfig : this.pageConfigs) {// iterate all page configs
            // A config matches when the url contains its page after replaceQaDomain; a matching
            // config with a null or empty API list is skipped and the search goes on.
            if (!url.contains(WebViewApiCacheHelper.replaceQaDomain(pageConfig.getPage()))) {// skip configs of other pages
                continue;
            }
            List<ApiConfig> apiList = pageConfig.getApiList();
            if (apiList == null || apiList.size() == 0) {
                continue;
            }
            for (ApiConfig apiConfig : apiList) {
                ApiTask apiTask = new ApiTask(ApplicationWrapper.getInstance(), queryParams);
                apiTask.execute(new ApiConfig[]{apiConfig});
                // markPending can match this task only after runTask has set its path; until then
                // the task is skipped there.
                this.runningTasks.add(new WeakReference<ApiTask>(apiTask));
                Log.d("WebViewApiCacheManager", "downloadWebCacheApi api path: " + apiConfig.getUrl());
            }
            // Only the first matching config with APIs is used; later configs that also match
            // start no tasks.
            break;
        }
    }
    /**
     * Returns the version of the first page config that has an API URL contained in url. An empty
     * page string matches every config. Returns null when url or pageConfigs is null or empty, or
     * when nothing matches.
     */
    public String getVersion(String page, String url) {
        if (url != null) {
            if (this.pageConfigs != null) {
                if (this.pageConfigs.size() != 0) {
                    for (PageConfig config : this.pageConfigs) {
                        // With a non-empty page, a config is kept only if page contains the
                        // config's page string, e.g. page "a/b/song" keeps a config for "b/song".
                        if (!TextUtils.isEmpty(page) && !page.contains(config.getPage())) {
                            continue;
                        }
                        if (config.getApiList() == null) {
                            continue;
                        }
                        for (ApiConfig config2 : config.getApiList()) {
                            if (url.contains(config2.getUrl())) {
                                return config.getVersion();
                            }
                        }
                    }
                    return null;
                }
                return null;
            }
            return null;
        }
        return null;
    }
    public String getWebCache(String path, JSONObject params) {
        boolean equals;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String buildUrl = buildUrl(path, params);
        Logger3.e("WebViewApiCacheManager", "getWebCache. url = " + buildUrl);
        String cached = null;
        // Holding the map's own lock while iterating stops tasks from putting entries mid-loop.
        synchronized (this.cachedResults) {
        Iterator it = this.cachedResults.keySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String key = (String) it.next();
            equals = buildUrl.endsWith(key);
            if (equals) {
                cached = (String) this.cachedResults.remove(key);
                break;
            }
        }
        }
        Logger3.e("WebViewApiCacheManager", "getWebCache. result = " + cached);
        return cached;
    }

    public boolean markPending(String path, JSONObject params) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String buildUrl = buildUrl(path, params);
        for (WeakReference weakReference : this.runningTasks) {
            // Tasks that are gone or have not set their path yet are skipped.
            if (weakReference != null && weakReference.get() != null && ((ApiTask) weakReference.get()).getPath() != null) {
                if (buildUrl.contains(((ApiTask) weakReference.get()).getPath())) {
                    this.pendingPaths.add(((ApiTask) weakReference.get()).getPath());
                    Log.d("WebViewApiCacheManager", "mApiRequestCallback add: " + ((ApiTask) weakReference.get()).getPath());
                    // true tells the caller the result is still being fetched and will come as a
                    // "preFetch" event; false means no running task covers this request.
                    return true;
                }
            }
        }
        return false;
    }

    public String buildUrl(String path, JSONObject params) {
        // A TreeMap sorts keys, so parameters are appended in key order whatever the JSON order;
        // e.g. path "/p" with {"b":2,"a":1} gives "/p?a=1&b=2". optString turns non-string values
        // into text, and null params leave path unchanged.
        Map treeMap = new TreeMap();
        if (params != null) {
            Iterator keys = params.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                treeMap.put(key, params.optString(key));
            }
        }
        return appendParams(path, treeMap);
    }

    public void prefetch(String url) {
        // Unlike prefetchApi, a url outside the page configs clears nothing.
        if (WebViewApiCacheHelper.isUrlInPageConfigs(url, this.pageConfigs)) {
            prefetchApi(url);
        }
    }

    public void removeListener(ActivityFragmentListener activityFragmentListener) {
        if (activityFragmentListener == null) {
            return;
        }
        if (this.pendingListeners.contains(activityFragmentListener)) {
            this.pendingListeners.remove(activityFragmentListener);
        }
    }

    public void setApiConfig(List<PageConfig> list) {
        // Replaces the configs in memory and saves them as JSON; running tasks and cached results
        // are left as they are.
        this.pageConfigs = list;
        String jSONString = JSON.toJSONString(list);
        Log.d("WebViewApiCacheManager", "setApiConfig, size: " + list.size() + ", jsonStr: " + jSONString);
        LocalStorage.saveApiConfig(jSONString);
    }

    public void reset() {
        clearCache();
    }

    /**
     * Fetches one ApiConfig, keeps the request URL in path for markPending and the pending
     * lookups, and reports through onSuccess or onError.
     */
    private class ApiTask extends DialogAsyncTask<ApiConfig, Void, String> {
        private String path;
        private HashMap<String, String> params;

        private ApiTask(Context context, HashMap<String, String> params) {
            super(context);
            this.params = params;
        }

        @Override
        protected String runTask(ApiConfig... apiConfigArr) {
            final ApiConfig apiConfig = apiConfigArr[0];
            final String trimApiPrefix = WebViewApiCacheHelper.trimApiPrefix(apiConfig.getUrl());
            // A null prefix ends the task with a null result before path is set or anything is
            // cached.
            if (trimApiPrefix == null) {
                return null;
            }
            try {
                // direct access LiveApi
                if (apiConfig.getUrl().contains(PlayUrlConst.DOMAIN)) {
                    final Map resolveParams = WebViewApiCacheHelper.resolveParams(apiConfig, this.params);
                    // Path is set before the fetch so markPending can match this task while the
                    // request runs; it is the same string used as the cache key below.
                    this.path = appendParams(apiConfig.getUrl(), resolveParams);
                    Log.d("WebViewApiCacheManager", "downloadWebCacheApi start, url: " + this.path);
                    IPlayliveService iPlayliveService = ServiceFacade.getTypedServiceByName("playlive", IPlayliveService.class);
                    JSONObject jSONObject = new JSONObject(iPlayliveService.liveApi(trimApiPrefix, resolveParams));
                    // Only code 200 is cached and returned; any other code gives a null result and
                    // caches nothing.
                    if (jSONObject.optInt("code") == 200) {
                        String jSONObject2 = jSONObject.toString();
                        WebCacheApiManager.this.cachedResults.put(WebCacheApiManager.this.appendParams(apiConfig.getUrl(), resolveParams), jSONObject2);
                        Log.d("WebViewApiCacheManager", "jsonResult: " + jSONObject2);
                        Log.d("WebViewApiCacheManager", "downloadWebCacheApi end, path: " + this.path);
                        return jSONObject2;
                    }
                    return null;
                }
                Map resolveParams2 = WebViewApiCacheHelper.resolveParams(apiConfig, this.params);
                this.path = appendParams(apiConfig.getUrl(), resolveParams2);
                Log.d("WebViewApiCacheManager", "downloadWebCacheApi start, url: " + this.path);
                // other APIs go through the generic request
                return ((ApiRequest) RequestFactory.newRequest(trimApiPrefix).setTimeout(10000).addHeaders(resolveParams2)).requestAllowing(new JsonParser<String>() {
                    @Override
                    public String parse(JSONObject jSONObject) {
                        if (jSONObject.optInt("code") == 200) {
                            String jSONObject2 = jSONObject.toString();
                            WebCacheApiManager.this.cachedResults.put(WebCacheApiManager.this.appendParams(apiConfig.getUrl(), resolveParams2), jSONObject2);
                            Log.d("WebViewApiCacheManager", "jsonResult: " + jSONObject2);
                            Log.d("WebViewApiCacheManager", "downloadWebCacheApi end, path: " + ApiTask.this.path);
                            return jSONObject2;
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public String getPath() {
            return this.path;
        }

        @Override
        protected void onSuccess(String result) {
            Log.d("WebViewApiCacheManager", "WebViewApiTask realOnPostExecute: " + result);
            // The task leaves runningTasks first, so a later markPending no longer matches it.
            WebCacheApiManager.this.removeTask(this);
            if (!WebCacheApiManager.this.pendingPaths.contains(this.path)) {
                return;
            }
            // Only one occurrence is removed, and each listener gets one event for this task.
            WebCacheApiManager.this.pendingPaths.remove(this.path);
            Iterator it = WebCacheApiManager.this.pendingListeners.iterator();
            while (it.hasNext()) {
                ActivityFragmentListener activityFragmentListener = (ActivityFragmentListener) it.next();
                Log.d("WebViewApiCacheManager", "WebViewApiTask realOnPostExecute onEvent");
                // The event JSON carries the task's path and the result text under "data".
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("path", this.path);
                    jSONObject.put("data", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activityFragmentListener.dispatchEvent("preFetch", jSONObject.toString());
            }
        }

        @Override
        protected void onError(Throwable th) {
            Log.d("WebViewApiCacheManager", "WebViewApiTask onError: " + th.toString());
            WebCacheApiManager.this.removeTask(this);
            if (!WebCacheApiManager.this.pendingPaths.contains(this.path)) {
                return;
            }
            WebCacheApiManager.this.pendingPaths.remove(this.path);
            Iterator it = WebCacheApiManager.this.pendingListeners.iterator();
            while (it.hasNext()) {
                ActivityFragmentListener activityFragmentListener = (ActivityFragmentListener) it.next();
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("path", this.path);
                    // JSONObject.put with a null value removes the key, so an error event carries
                    // only "path" and listeners see no data field.
                    jSONObject.put("data", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activityFragmentListener.dispatchEvent("preFetch", jSONObject.toString());
            }
        }
    }
}
