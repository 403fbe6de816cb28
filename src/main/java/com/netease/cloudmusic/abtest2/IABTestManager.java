package com.netease.cloudmusic.abtest2;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.INoProguard;

import java.util.List;
import java.util.Map;

import unnamed.ConfigUpdateListener;

/**
 * A/B Test management, simple to use:
 * 1. Init with processId
 * 2. Call method {@link IABTestManager#refreshLocalCache(String, ConfigUpdateListener)} when A/B Config data refreshed
 * 3. Call method {@link IABTestManager#checkBelongGroupC(String)} to check if the user in group C
 */
public interface IABTestManager extends INoProguard {
    /**
     * ABTestManagerFactory calls this before addABTestCodes, with the application context and the
     * process id from ApplicationWrapper.
     */
    void init(Context appContext, int processId);

    /**
     * The factory fills both lists from ABTestCodeRegistry: the first from collectFirstEntries,
     * the second from collectSecondEntries.
     */
    void addABTestCodes(List<String> abtestCodes, List<String> registeredCodes);

    void refresh(long curTimestamp, ConfigUpdateListener onRemoteUpdatedReceiver);

    void refreshLibra(long curTimestamp);

    //更新本地缓存
    void refreshLocalCache(String data, ConfigUpdateListener onLocalUpdatedReceiver);

    /**
     * Counterpart of refreshLocalCache for Libra configs; the factory controls whether Libra is
     * disabled before init runs.
     */
    void refreshLibraLocalCache(String data, ConfigUpdateListener onLocalUpdatedReceiver);

    void logServerExperiments(String data);

    /**
     * 检查用户所属于的abtest实验分组
     *
     * @param abtestName  实验名称
     * @return 用户所属得A/B 实验分组
     */
    ABTestConfig checkExperiment(String abtestName);

    /**
     * {@link ABTestConfig#clientConfig}
     */
    Map<String, Object> checkClientConfig(String abtestName);

    /**
     * {@link ABTestConfig#clientConfig}
     */
    Object checkClientConfig(String abtestName, String configKey);

    void updateExperiment4Dev(String abtestName, ABTestConfig config);

    void updateLibraExperiment4Dev(String abtestName, LibraABTestConfig config);

    void removeExperiment4Dev(String abtestName);

    void removeLibraExperiment4Dev(String abtestName);

    void checkExperiment(ABTestExperiment abTestExperiment);

    boolean checkBelongGroupT(String abtestName);

    boolean checkBelongGroupT(String abtestName, @Nullable ViewModelStoreOwner storeOwner);

    boolean checkBelongGroupT(String abtestName, @Nullable ViewModelStoreOwner storeOwner, boolean enforce);

    boolean checkBelongGroupT(String abtestName, boolean enforce);

    boolean checkBelongGroupC(String abtestName);

    boolean checkBelongGroupC(String abtestName, @Nullable ViewModelStoreOwner storeOwner);

    boolean checkBelongGroupC(String abtestName, @Nullable ViewModelStoreOwner storeOwner, boolean enforce);

    boolean checkBelongGroupC(String abtestName, boolean enforce);

    /**
     * 检查用户所属于的abtest实验分组的具体分组, i.e. c,t1,t2,t3...
     *
     * @param abtestName  实验名称
     * @param defaultGroup 默认分组
     * @return 用户所属得A/B 实验分组
     */
    String checkBelongToWhichGroup(String abtestName, String defaultGroup);

    /**
     * simple version for {@link IABTestManager#checkBelongToWhichGroup}
     */
    String checkBelongToWhichGroup(String abtestName);

    String getLogStr();

    /**
     * 获取Libra实验的日志打点字符串
     */
    String getLibraLogStr();

    /**
     * May return null, so callers must check before reading the map.
     */
    @Nullable
    Map<String, String> getExpInfo(String abTestName);

    /**
     * May return null when no bucket matches the given experiment and group names.
     */
    @Nullable
    String getBucketInfoByGroupName(String abTestName, String groupName);

    Map<String, ABTestConfig> getAllConfig();

    boolean isLocalCacheExit();
}
