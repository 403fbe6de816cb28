/*
 * Experiment manager built over a default model and, only when DISABLE_LIBRA is false at
 * construction, a second Libra model. Every lookup goes through checkExperiment, which asks the
 * Libra model first and falls back to the default one. Group checks, client config reads and info
 * maps all derive from that lookup. The overloads that take a ViewModelStoreOwner cache each
 * boolean answer for that owner, so it stays fixed while the owner lives. init, group logging and
 * code registration reach both models when the Libra model exists.
 */
package com.netease.cloudmusic.abtest2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfigUpdateListener;
import unnamed.GroupStateViewModel;

public class ABTestManagerImpl implements IABTestManager {

    /**
     * Read only in the constructor, so changing it after the first getInstance call has no effect.
     */
    static boolean DISABLE_LIBRA = true;
    /**
     * The suffixes keep the C and T answers for one name under separate ViewModel keys.
     */
    private static final String TAIL_C = "_C";
    private static final String TAIL_T = "_T";

    private final AbstractABTestManager<ABTestConfig> mModel;
    /**
     * Stays null when Libra is disabled, so each use checks for null first.
     */
    private AbstractABTestManager<LibraABTestConfig> libraModel;


    /**
     * The instance is created on the first getInstance call, and JVM class initialization ensures
     * only one is built, even across threads.
     */
    private static final class SingletonHolder {
        private static final ABTestManagerImpl instance = new ABTestManagerImpl();
    }

    public static ABTestManagerImpl getInstance() {
        return ABTestManagerImpl.SingletonHolder.instance;
    }

    private ABTestManagerImpl() {
        mModel = new DefaultABTestManager();
        if (DISABLE_LIBRA == false) {
            libraModel = new LibraABTestModel();
        }
    }

    @Override
    public void init(Context context, int currentVersionCode) {
        mModel.init(context, currentVersionCode);
        if (libraModel != null) {
            libraModel.init(context, currentVersionCode);
        }
    }

    @Override
    public void refreshLocalCache(String data, ConfigUpdateListener callback) {
        // Only the default model parses this data; refreshLibraLocalCache feeds the Libra model.
        mModel.parseAndStore(data, callback);
    }

    /**
     * 实验是否存在本地缓存
     *
     * @return true 存在缓存
     */
    @Override
    public boolean isLocalCacheExit() {
        // True if either model has a cache.
        return mModel.hasCache() || (libraModel != null && libraModel.hasCache());
    }

    @Override
    public ABTestConfig checkExperiment(String name) {
        // The Libra model is asked first, so its config wins when both models hold the same name.
        ABTestConfig config = null;
        if (libraModel != null) {
            config = libraModel.getConfig(name);
        }
        if (config == null) {
            config = mModel.getConfig(name);
        }
        return config;
    }

    @Override
    public void refresh(long timeout, ConfigUpdateListener callback) {
        mModel.fetchConfigs(timeout, callback);
    }

    @Override
    public void refreshLibra(long timeout) {
        if (libraModel != null) {
            libraModel.fetchConfigs(timeout, null);
        }
    }

    @Override
    public void refreshLibraLocalCache(String data, ConfigUpdateListener callback) {
        if (libraModel != null) {
            libraModel.parseAndStore(data, callback);
        }
    }

    @Override
    public void checkExperiment(ABTestExperiment experiment) {
        if (experiment == null) {
            return;
        }
        ABTestConfig config = checkExperiment(experiment.getName());
        if (config == null) {
            experiment.onNotFound();
        } else {
            experiment.onFound(config);
        }
    }

    @Override
    public boolean checkBelongGroupC(String name) {
        return checkBelongGroupC(name, true);
    }

    @Override
    public boolean checkBelongGroupC(String name, boolean defaultValue) {
        ABTestConfig config = checkExperiment(name);
        if (config != null) {
            // Group C means getGroupKeys equals "c" exactly; a missing experiment yields
            // defaultValue, which is true in the one-argument form.
            return "c".equals(config.getGroupKeys());
        } else {
            return defaultValue;
        }
    }

    @Override
    public boolean checkBelongGroupT(String name) {
        return checkBelongGroupT(name, false);
    }

    @Override
    public boolean checkBelongGroupT(String name, boolean defaultValue) {
        ABTestConfig config = checkExperiment(name);
        if (config != null) {
            // Any group other than "c", null included, counts as T. For a found experiment T is
            // the exact negation of C; only missing experiments differ, with defaults of true for
            // C and false for T.
            return !"c".equals(config.getGroupKeys());
        } else {
            return defaultValue;
        }
    }

    @Override
    public String checkBelongToWhichGroup(String name) {
        // Missing experiments report "c", in line with the C default above.
        return checkBelongToWhichGroup(name, "c");
    }

    @Override
    public String checkBelongToWhichGroup(String name, String defaultValue) {
        ABTestConfig config = checkExperiment(name);
        if (config != null) {
            return config.getGroupKeys();
        } else {
            return defaultValue;
        }
    }

    @Override
    public boolean checkBelongGroupC(String name, @Nullable ViewModelStoreOwner owner) {
        return checkBelongGroupC(name, owner, true);
    }

    @Override
    public boolean checkBelongGroupC(String name, @Nullable ViewModelStoreOwner owner, boolean defaultValue) {
        // ViewModelProvider returns the same GroupStateViewModel for one owner, so the first
        // answer is stored under name + "_C" and reused. For example, a false answer stays false
        // for that owner even after a refresh moves the experiment to "c".
        if (owner != null) {
            GroupStateViewModel groupStateViewModel = new ViewModelProvider(owner).get(GroupStateViewModel.class);
            Boolean value = groupStateViewModel.getGroupState(getViewModelKey(name, true));
            if (value == null) {
                boolean isGroupC = checkBelongGroupC(name, defaultValue);
                groupStateViewModel.setGroupState(getViewModelKey(name, true), isGroupC);
                return isGroupC;
            } else {
                return value;
            }
        } else {
            // Without an owner, the answer is worked out again on every call.
            return checkBelongGroupC(name, defaultValue);
        }
    }

    @Override
    public boolean checkBelongGroupT(String name, @Nullable ViewModelStoreOwner owner) {
        return checkBelongGroupT(name, owner, false);
    }

    @Override
    public boolean checkBelongGroupT(String name, @Nullable ViewModelStoreOwner owner, boolean defaultValue) {
        if (owner != null) {
            GroupStateViewModel groupStateViewModel = new ViewModelProvider(owner).get(GroupStateViewModel.class);
            // Uses the "_T" key, so a cached C answer never serves a T query.
            Boolean value = groupStateViewModel.getGroupState(getViewModelKey(name, false));
            if (value == null) {
                boolean isGroupT = checkBelongGroupT(name, defaultValue);
                groupStateViewModel.setGroupState(getViewModelKey(name, false), isGroupT);
                return isGroupT;
            } else {
                return value;
            }
        } else {
            return checkBelongGroupT(name, defaultValue);
        }
    }

    @Nullable
    @Override
    public Map<String, Object> checkClientConfig(String abtestName) {
        ABTestConfig abTestConfig = checkExperiment(abtestName);
        return abTestConfig != null ? abTestConfig.clientConfig : null;
    }

    @Nullable
    @Override
    public Object checkClientConfig(String abtestName, String configKey) {
        Map<String, Object> config = checkClientConfig(abtestName);
        // Returns null both for a missing key and for a key mapped to null.
        if (config != null && config.containsKey(configKey)) {
            return config.get(configKey);
        }
        return null;
    }

    private String getViewModelKey(String name, boolean isGroupC) {
        return isGroupC ? name + TAIL_C : name + TAIL_T;
    }

    @Override
    public Map<String, ABTestConfig> getAllConfig() {
        // Builds a new map, so callers' edits do not touch the models' maps; Libra entries
        // overwrite default entries with the same name.
        Map<String, ABTestConfig> map = new HashMap<>(mModel.configs);
        if (libraModel != null) {
            map.putAll(libraModel.configs);
        }
        return map;
    }

    @Override
    public void updateExperiment4Dev(String name, ABTestConfig config) {
        mModel.updateConfig4Dev(name, config);
    }

    @Override
    public void updateLibraExperiment4Dev(String name, LibraABTestConfig config) {
        // When Libra is disabled, Libra overrides are dropped without error.
        if (libraModel != null) {
            libraModel.updateConfig4Dev(name, config);
        }
    }

    @Override
    public void removeExperiment4Dev(String name) {
        mModel.removeConfig4Dev(name);
    }

    @Override
    public void removeLibraExperiment4Dev(String name) {
        if (libraModel != null) {
            libraModel.removeConfig4Dev(name);
        }
    }

    @Nullable
    @Override
    public Map<String, String> getExpInfo(String name) {
        // Exposes only name and group; returns null when the experiment is missing.
        ABTestConfig config = checkExperiment(name);
        if (config == null) {
            return null;
        }
        Map<String, String> info = new HashMap<>();
        info.put("abtestname", config.abtestname);
        info.put("abtestgroup", config.abtestgroup);
        return info;
    }

    /**
     * The configs carry no bucket shares, so there is none to give.
     */
    @Nullable
    @Override
    public String getBucketInfoByGroupName(String name, String groupName) {
        return null;
    }

    @Override
    public void logServerExperiments(String abServer) {
        // Both models receive the same server string.
        mModel.updateGroupFor(abServer);
        if (libraModel != null) {
            libraModel.updateGroupFor(abServer);
        }
    }

    @Override
    public void addABTestCodes(List<String> libraAddABTestCode, List<String> libraDelCode) {
        // The same add and delete lists go to both models.
        mModel.addCodes(libraAddABTestCode, libraDelCode);
        if (libraModel != null) {
            libraModel.addCodes(libraAddABTestCode, libraDelCode);
        }
    }

    @Override
    public String getLogStr() {
        String s = mModel.getNormalGroupsText();
        // Turns null or empty text into "", so callers never get null.
        s = TextUtils.isEmpty(s) ? "" : s;
        return s;
    }

    @Override
    public String getLibraLogStr() {
        if (libraModel == null) {
            // Returns "" when Libra is disabled, the same as an empty log.
            return "";
        }
        String s = libraModel.getNormalGroupsText();
        s = TextUtils.isEmpty(s) ? "" : s;
        return s;
    }
}
