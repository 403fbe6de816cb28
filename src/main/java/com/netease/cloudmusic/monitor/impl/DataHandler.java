/*
 * Builds the common fields merged into every monitor event. populate checks the caller's keys,
 * copies the map, then adds app and device fields from fixedValues and per-call values from
 * providers. Providers are created in the constructor and evaluated on every populate call.
 * fixedValues stays empty until initFixedValues runs, so events logged before then carry none of
 * the fixed fields. Keys starting with an underscore are reserved for these fields.
 */
package com.netease.cloudmusic.monitor.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.utils.ChannelUtil;
import com.netease.cloudmusic.utils.DeviceInfoUtils;
import com.netease.cloudmusic.utils.MultiAbiCompatKt;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.ScreenUtils;
import com.netease.cloudmusic.utils.VersionUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppException;
import unnamed.BuildInfo;
import unnamed.NetworkErrorHandler;
import unnamed.ServerConfig;
import unnamed.ServiceFacade;

class DataHandler {

    /**
     * Supplies a value computed at the moment populate runs, so fields such as network state
     * reflect each event rather than the time of construction.
     */
    interface ValueProvider<T> {
        T get();
    }

    /**
     * Filled only by initFixedValues; each value is read once there and then reused for every
     * event.
     */
    private final Map<String, Object> fixedValues;
    private final Map<String, ValueProvider> providers;

    DataHandler() {
        this.fixedValues = new HashMap<>();
        this.providers = new HashMap<>();

        initProviders();
    }

    /**
     * if keep, duplicate keys keep their existing data
     * @param ext ext data to append
     * @param keep if true keep the existing value of a conflicting key, else overwrite it
     * @return merged data map
     */
    @NonNull
    Map<String, Object> populate(@NonNull Map<String, Object> ext, boolean keep) throws AppException {
        // All keys are validated before anything is merged, so one bad key rejects the whole
        // event. An underscore key passes only if it already names a reserved field: _devId is
        // rejected until initFixedValues has added it, while runtime, having no underscore, is
        // never checked here.
        for (Map.Entry<String, Object> entry : ext.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                throw new AppException("empty data key: " + entry.getKey());
            }

            if (entry.getKey().startsWith("_")
                && !fixedValues.containsKey(entry.getKey())
                && !providers.containsKey(entry.getKey())) {
                throw new AppException("illegal data key: " + entry.getKey());
            }
        }

        // The fields are added to a copy, which is returned: callers often pass a read-only map.
        ext = new HashMap<>(ext);
        for (Map.Entry<String, Object> entry : fixedValues.entrySet()) {
            // Example: ext {_lang: "x"} with keep true leaves _lang as "x"; with keep false the
            // Locale value from the provider loop replaces it.
            if (keep && ext.containsKey(entry.getKey())) {
                continue;
            }
            ext.put(entry.getKey(), entry.getValue());
        }

        // Providers are applied after fixed values, so a key present in both maps would end up
        // with the provider value.
        for (Map.Entry<String, ValueProvider> entry : providers.entrySet()) {
            if (keep && ext.containsKey(entry.getKey())) {
                continue;
            }
            ext.put(entry.getKey(), entry.getValue().get());
        }

        return ext;
    }

    private void initProviders() {
        providers.put("_network", new ValueProvider() {
            @Override
            public Object get() {
                return NeteaseMusicUtils.getNetworkInfoStr();
            }
        });

        providers.put("_lang", new ValueProvider() {
            @Override
            public Object get() {
                return String.valueOf(Locale.getDefault());
            }
        });

        providers.put("_userId", new ValueProvider() {
            @Override
            public Object get() {
                ISession session = ServiceFacade.getService(ISession.class);
                // Without a session the field is the number 0; otherwise it is the session's user
                // id string, so consumers see two value types for this key.
                return session == null ? Integer.valueOf(0) : session.getStrUserId();
            }
        });

        providers.put("_anonymous", new ValueProvider() {
            @Override
            public Object get() {
                return NetworkErrorHandler.hasMusicACookie();
            }
        });
    }

    /**
     * Must run before fixed fields appear in events; calling it again replaces each value with a
     * fresh read.
     */
    public void initFixedValues() {
        fixedValues.put("_appVerName", NeteaseMusicUtils.getAppVersionName(ApplicationWrapper.getInstance()));
        fixedValues.put("_appVerCode", VersionUtils.getAppVersionCode(ApplicationWrapper.getInstance()));
        fixedValues.put("_appBuildNo", BuildInfo.buildVersion);
        fixedValues.put("_appChannel", ChannelUtil.channel);
        fixedValues.put("_osName", "android");
        fixedValues.put("_osVer", NeteaseMusicUtils.getOSVersion());
        fixedValues.put("_devId", DeviceInfoUtils.getDeviceID());
        // _devModel and _model hold the same device name, and both fall back to unknown when the
        // name is null.
        fixedValues.put("_devModel", NeteaseMusicUtils.getMobileName() != null ? NeteaseMusicUtils.getMobileName() : "unknown");
        fixedValues.put("_model", NeteaseMusicUtils.getMobileName() != null ? NeteaseMusicUtils.getMobileName() : "unknown");
        fixedValues.put("_brand", NeteaseMusicUtils.getMobileBrand() != null ? NeteaseMusicUtils.getMobileBrand() : "unknown");
        fixedValues.put("_screenRes", ScreenUtils.getScreenResolution());
        fixedValues.put("runtime", MultiAbiCompatKt.is64Bit() ? "64-bit" : "32-bit");
    }
}
