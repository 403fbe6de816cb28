/*
 * Holds APM settings for Cronet, with defaults, and converts them to and from JSON with fastjson.
 * Most setters return this so calls can be chained; the two list setters return void. toJson
 * writes snake_case property names, while fromJson calls JSON.parseObject with only the target
 * class. On a JSONException, fromJson returns null and toJson returns an empty string.
 */
package com.netease.cloudmusic.network.cronet.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.PropertyNamingStrategy;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.netease.cloudmusic.INoProguard;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonSerializable;
import com.alibaba.fastjson.serializer.SerializeFilter;

public class CronetApmConfig implements JsonSerializable, INoProguard {
    /**
     * Without a setter call, enableDebug is false and both int settings are 0.
     */
    private boolean enableDebug;

    /**
     * String settings start empty rather than null, so getters return non-null unless null is set
     * or parsed in.
     */
    private String productKey = "";

    private String userId = "";

    // 包版本号
    private String appVersion = "";

    // 是否开启质量评分
    private boolean isEnableQualityScore = true;

    // 是否开启自动诊断
    private boolean isEnableAutoDiagnose = true;

    // 是否需要存本地
    private boolean isNeedSaveDataToLocal = true;

    // 质量评分时间间隔
    private int qualityScoreTimeInterval;

    // 质量评分最大数据量
    private int qualityScoreMaxDataCount;

    // 质量评分上报地址
    private String qualityScoreReportUrl = "";

    // 质量评分计算地址
    private String qualityScoreCalculateUrl = "";

    // 数据汇聚上传地址
    private String apmCollectDataUploadUrl = "https://apm.example/open/api/metric/data/upload/v2";

    // 不需要聚合的列表
    private List<String> notPolymerizationList = new ArrayList<>();

    // 聚合规则
    private List<String> polymerizationRules = new ArrayList<>();

    /**
     * Only JSONException is caught and returned as null; any other runtime exception from parsing
     * propagates to the caller.
     */
    public static CronetApmConfig fromJson(String jsonStr) {
        try {
            SerializeConfig serializeConfig = new SerializeConfig();
            serializeConfig.propertyNamingStrategy = PropertyNamingStrategy.CamelCase;
            return JSON.parseObject(jsonStr, CronetApmConfig.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toJson() {
        try {
            SerializeConfig serializeConfig = new SerializeConfig();
            serializeConfig.propertyNamingStrategy = PropertyNamingStrategy.SnakeCase;
            return JSON.toJSONString(
                    this,
                    serializeConfig,
                    new SerializeFilter[0]
            );
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getApmCollectDataUploadUrl() {
        return apmCollectDataUploadUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * The stored list itself is returned, so a caller's changes modify this config.
     */
    public List<String> getNotPolymerizationList() {
        return notPolymerizationList;
    }

    public List<String> getPolymerizationRules() {
        return polymerizationRules;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getQualityScoreCalculateUrl() {
        return qualityScoreCalculateUrl;
    }

    public int getQualityScoreMaxDataCount() {
        return qualityScoreMaxDataCount;
    }

    public String getQualityScoreReportUrl() {
        return qualityScoreReportUrl;
    }

    public int getQualityScoreTimeInterval() {
        return qualityScoreTimeInterval;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    /**
     * The doubled "isIs" prefix makes the bean property name equal the field name
     * isEnableAutoDiagnose; the two getters below follow the same pattern.
     */
    public boolean isIsEnableAutoDiagnose() {
        return isEnableAutoDiagnose;
    }

    public boolean isIsEnableQualityScore() {
        return isEnableQualityScore;
    }

    public boolean isIsNeedSaveDataToLocal() {
        return isNeedSaveDataToLocal;
    }

    public CronetApmConfig setApmCollectDataUploadUrl(String apmCollectDataUploadUrl) {
        this.apmCollectDataUploadUrl = apmCollectDataUploadUrl;
        return this;
    }

    public CronetApmConfig setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public CronetApmConfig setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public CronetApmConfig setIsEnableAutoDiagnose(boolean isEnableAutoDiagnose) {
        this.isEnableAutoDiagnose = isEnableAutoDiagnose;
        return this;
    }

    public CronetApmConfig setIsEnableQualityScore(boolean isEnableQualityScore) {
        this.isEnableQualityScore = isEnableQualityScore;
        return this;
    }

    public CronetApmConfig setIsNeedSaveDataToLocal(boolean isNeedSaveDataToLocal) {
        this.isNeedSaveDataToLocal = isNeedSaveDataToLocal;
        return this;
    }

    /**
     * Unlike the other setters, the list setters return void, cannot be chained, and keep the
     * caller's list reference.
     */
    public void setNotPolymerizationList(List<String> notPolymerizationList) {
        this.notPolymerizationList = notPolymerizationList;
    }

    public void setPolymerizationRules(List<String> polymerizationRules) {
        this.polymerizationRules = polymerizationRules;
    }

    public CronetApmConfig setProductKey(String productKey) {
        this.productKey = productKey;
        return this;
    }

    public CronetApmConfig setQualityScoreCalculateUrl(String qualityScoreCalculateUrl) {
        this.qualityScoreCalculateUrl = qualityScoreCalculateUrl;
        return this;
    }

    public CronetApmConfig setQualityScoreMaxDataCount(int qualityScoreMaxDataCount) {
        this.qualityScoreMaxDataCount = qualityScoreMaxDataCount;
        return this;
    }

    public CronetApmConfig setQualityScoreReportUrl(String qualityScoreReportUrl) {
        this.qualityScoreReportUrl = qualityScoreReportUrl;
        return this;
    }

    public CronetApmConfig setQualityScoreTimeInterval(int qualityScoreTimeInterval) {
        this.qualityScoreTimeInterval = qualityScoreTimeInterval;
        return this;
    }

    public CronetApmConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
