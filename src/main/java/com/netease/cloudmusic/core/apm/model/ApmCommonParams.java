/*
 * Builds the shared fields that are attached to each APM event. initCommonParams fills a fixed map
 * of app and device values. appendParams merges that map into the caller's map, adds per-call
 * provider values for keys that are still missing, and stamps the current page oid and spm read
 * from ApmHelper's preferences, plus a JSON searchTags string. appendParams also runs without
 * initCommonParams, but the fixed fields are then absent.
 */
package com.netease.cloudmusic.core.apm.model;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.core.apm.APMTrackerImpl;
import com.netease.cloudmusic.utils.AppVersionUtils;
import com.netease.cloudmusic.utils.ChannelUtil;
import com.netease.cloudmusic.utils.DeviceInfoUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.VersionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfoProvider;
import unnamed.ApmHelper;
import unnamed.NetworkErrorHandler;
import unnamed.ServiceFacade;

public class ApmCommonParams {

  private final Map<String, Object> commonParams = new HashMap<>();
  /**
   * Providers run on every appendParams call, so the user id and cookie state are read fresh each
   * time rather than cached.
   */
  private final Map<String, ValueProvider> providers = new HashMap<>();

  public ApmCommonParams() {
    registerProviders();
  }

  private void registerProviders() {
    providers.put(
        "_userId",
        new ValueProvider() {
          @Override
          public Object get() {
            ISession session = ServiceFacade.getService(ISession.class);
            if (session != null) {
              return session.getStrUserId();
            }
            // With no ISession registered the user id is the Integer 0, not a String, so _userId
            // can hold either type.
            return 0;
          }
        });
    providers.put(
        "_anonymous",
        new ValueProvider() {
          @Override
          public Object get() {
            return NetworkErrorHandler.hasMusicACookie();
          }
        });
  }

  @NonNull
  public Map<String, Object> appendParams(@NonNull Map<String, Object> apmParams) {
    // putAll runs first, so any caller key that also exists in commonParams is overwritten by the
    // common value.
    apmParams.putAll(commonParams);
    for (Map.Entry<String, ValueProvider> entry : providers.entrySet()) {
      if (!apmParams.containsKey(entry.getKey())) {
        apmParams.put(entry.getKey(), entry.getValue().get());
      }
    }
    ApmHelper apmHelper = ApmHelper.INSTANCE;
    String oid = apmHelper.getPrefs().getString("apm_current_oid", "");
    String spm = apmHelper.getPrefs().getString("apm_current_spm", "");
    // A pageOid from the caller wins over the stored one and is cast to String, so it must be a
    // String. pageSpm, by contrast, is replaced by the stored value in every case.
    if (!apmParams.containsKey("pageOid")) {
      apmParams.put("pageOid", oid);
    } else {
      oid = (String) apmParams.get("pageOid");
    }
    apmParams.put("pageSpm", spm);
    // search tags for the current page
    JSONObject tagsObj = new JSONObject();
    try {
      tagsObj.put("pageOid", oid);
      tagsObj.put("pageSpm", spm);
      // If the caller gave no page, get returns null, and JSONObject.put with null leaves page out
      // of the tags. Example: caller map {page=home, pageOid=p1} with stored spm s1 gives
      // searchTags holding pageOid p1, pageSpm s1 and page home.
      tagsObj.put("page", apmParams.get("page"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    apmParams.put("searchTags", tagsObj.toString());
    return apmParams;
  }

  public void initCommonParams() {
    commonParams.put("appVersion", VersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance()));
    commonParams.put("_appVerCode", VersionUtils.getAppVersionCode(ApplicationWrapper.getInstance()));
    commonParams.put("_appChannel", ChannelUtil.channel);
    commonParams.put("_osName", "android");
    commonParams.put("_osVer", AppVersionUtils.getOSVersion());
    commonParams.put("_devId", DeviceInfoUtils.getDeviceID());
    // A null model or brand falls back to "unknown"; _devModel repeats the _model value.
    commonParams.put("_model", null != NeteaseMusicUtils.getMobileName() ? NeteaseMusicUtils.getMobileName() : "unknown");
    commonParams.put("_brand", null != NeteaseMusicUtils.getMobileBrand() ? NeteaseMusicUtils.getMobileBrand() : "unknown");
    commonParams.put("_devModel", null != NeteaseMusicUtils.getMobileName() ? NeteaseMusicUtils.getMobileName() : "unknown");
    commonParams.put("rooted", DeviceInfoProvider.isRooted(ApplicationWrapper.getInstance()) ? "Yes" : "No");
    commonParams.put("osVersion", AppVersionUtils.getOSVersion());
    commonParams.put("mspm", "NativeApplication");
    commonParams.put("log_version", APMTrackerImpl.INSTANCE.getApmConfig().getVersion());
  }

  interface ValueProvider<T> {
    T get();
  }
}
