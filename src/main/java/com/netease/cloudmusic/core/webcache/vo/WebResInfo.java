package com.netease.cloudmusic.core.webcache.vo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * One offline web package as stored and loaded: its id and version, the full package (url and
 * md5), the diff from the stored version when there is one, the domains it serves, the APIs its
 * pages preload, its state and whether it is loaded ahead of use.
 */
public class WebResInfo implements Serializable {
    private String resID;
    private String resVersion;
    private String fullUrl;
    private String fullMd5;
    private String diffUrl;
    private String diffMd5;
    private String appID;
    private int state;
    private boolean needPreload;
    private List<String> domains;
    private List<PageConfig> apiConfig;

    public String getResID() {
        return resID;
    }

    public void setResID(String resID) {
        this.resID = resID;
    }

    public String getResVersion() {
        return resVersion;
    }

    public void setResVersion(String resVersion) {
        this.resVersion = resVersion;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getFullMd5() {
        return fullMd5;
    }

    public void setFullMd5(String fullMd5) {
        this.fullMd5 = fullMd5;
    }

    public String getDiffUrl() {
        return diffUrl;
    }

    public void setDiffUrl(String diffUrl) {
        this.diffUrl = diffUrl;
    }

    public String getDiffMd5() {
        return diffMd5;
    }

    public void setDiffMd5(String diffMd5) {
        this.diffMd5 = diffMd5;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isNeedPreload() {
        return needPreload;
    }

    public void setNeedPreload(boolean needPreload) {
        this.needPreload = needPreload;
    }

    public List<String> getDomains() {
        return domains;
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }

    public List<PageConfig> getApiConfig() {
        return apiConfig;
    }

    public void setApiConfig(List<PageConfig> apiConfig) {
        this.apiConfig = apiConfig;
    }

    /**
     * The id, version and app of each info as a JSON array; a null list gives an empty array.
     */
    public static String toJson(List<WebResInfo> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (WebResInfo info : list) {
                JSONObject item = new JSONObject();
                try {
                    item.put("resID", info.resID);
                    item.put("resVersion", info.resVersion);
                    item.put("appID", info.appID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(item);
            }
        }
        return array.toString();
    }

    @Override
    public String toString() {
        return "WebResInfo(resID=" + resID + ", resVersion=" + resVersion + ", state=" + state + ")";
    }
}
