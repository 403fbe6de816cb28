/*
 * Supplies the network request, JSON parsing and group lookup for ABTestConfig. The request sends
 * the comma-joined codes as "codeNames" through IABTestApi; each array element's abtestname,
 * abtestgroup, status and clientConfig are copied into an ABTestConfig, and toConfigMap keys the
 * result by name.
 */
package com.netease.cloudmusic.abtest2;

import com.netease.cloudmusic.network.INetworkService;
import com.netease.cloudmusic.network.retrofit.ApiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import unnamed.ServiceFacade;

/**
 * Default A/B Test Manger
 */
public class DefaultABTestManager extends AbstractABTestManager<ABTestConfig> {

    @Override
    protected String getGroup(String requestedServerName) {
        // A name with no stored config maps to group "c", so updateGroupFor records "c" for
        // unknown experiments.
        ABTestConfig config = configs.get(requestedServerName);
        return config == null ? "c" : config.abtestgroup;
    }

    @Override
    protected Call<ApiResult<JSONObject>> createRequest(String query) {
        Map<String, Object> kv = new HashMap<>();
        kv.put("codeNames", query);
        return ServiceFacade.getService(INetworkService.class).getApiRetrofit().create(IABTestApi.class).getABTestInfo(kv);
    }

    @Override
    protected ConcurrentHashMap<String, ABTestConfig> parseConfigArray(JSONArray array) throws JSONException {
        List<ABTestConfig> parsed = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws JSONException for an element that is not an object; every
            // caller of parseConfigArray in the base class catches it.
            JSONObject obj = array.getJSONObject(i);
            if (obj == null) {
                continue;
            }
            ABTestConfig config = new ABTestConfig();
            // optString yields "" when abtestname is absent, and toConfigMap then drops that
            // entry.
            config.abtestname = obj.optString("abtestname");
            config.abtestgroup = obj.optString("abtestgroup");
            config.status = obj.optInt("status");
            JSONObject clientConfigInfo = obj.optJSONObject("clientConfig");
            if (clientConfigInfo != null) {
                config.clientConfig = new HashMap<>();
                Iterator<String> iterator = clientConfigInfo.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = clientConfigInfo.opt(key);
                    config.clientConfig.put(key, value);
                }
            }
            parsed.add(config);
        }
        return toConfigMap(parsed);
    }

}
