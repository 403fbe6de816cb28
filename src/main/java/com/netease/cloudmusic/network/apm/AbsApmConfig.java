/*
 * Configures and starts the MAM APM agent from sampling settings. Each rate is read first from a
 * SampleConfigProvider and falls back to getDefaultSampleConfig, or to
 * SampleConfigProvider.DEFAULT when that returns null. init builds the agent under a lock, sets a
 * numeric user id when one is available, starts the agent and, given a ThrottleManager, registers
 * a listener that stops or restarts it as the "mam" switch changes. Subclasses supply the product
 * key, the user id string and the diagnose flag.
 */
package com.netease.cloudmusic.network.apm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.network.throttle2.ThrottleManager;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.AppVersionUtils;
import com.netease.mam.agent.MamAgent;
import com.netease.mam.agent.UserHttpClient;
import com.netease.mam.agent.httpdns.HttpDns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.NetworkConfig2;
import unnamed.AppLogger;
import unnamed.Logger4;
import unnamed.NetworkFacade;
import unnamed.ServiceFacade;
import unnamed.ValueChangeListener;

public abstract class AbsApmConfig {
    /**
     * Fixed when the class loads: 100 in debug builds and 1 otherwise.
     */
    private static final int webSampleRate = AppUtils.isAppDebug() ? 100 : 1;

    /**
     * Static accessor that the throttle listener in init uses to read this config's current agent.
     */
    static MamAgent getAgent(AbsApmConfig apmConfig) {
        return apmConfig.mamAgent;
    }

    /**
     * Volatile because init writes it under the lock while the IP getters and the throttle
     * listener read it without locking.
     */
    private volatile MamAgent mamAgent;
    private final Lock lock = new ReentrantLock();
    private SampleConfigProvider sampleConfigProvider = new SampleConfigProvider(AbsApmConfig.this);

    private ApmSampleConfig getConfigOrDefault() {
        ApmSampleConfig defaultSampleConfig = getDefaultSampleConfig();

        return defaultSampleConfig == null ? SampleConfigProvider.DEFAULT : defaultSampleConfig;
    }

    public final void setUserId(long userId) {
        // Uses the globally registered agent rather than this field, so when no agent exists yet
        // the id is dropped without effect.
        if (MamAgent.get() != null) {
            MamAgent.get().withUserId(userId);
            Logger4.logDebug("NApmConfig", ">>>>" + "============ " + "NewUserId:" + userId + "SessionId: " + ServiceFacade.getService(ISession.class).getStrUserId() + "==========================");
        }
    }

    public String getClientIpv4() {
        return mamAgent != null ? mamAgent.getClientIpv4() : null;
    }

    public String getClientIpv6() {
        return mamAgent != null ? mamAgent.getClientIpv6() : null;
    }

    protected abstract String getProductKey();

    protected String getUploadUrl() {
        return "https://metrics-upload.example/open/api/metric/data/upload/v3";
    }

    /**
     * APM-host配置采样率
     *
     */
    protected int getCorrectSampleRate() {
        final ApmSampleConfig sampleConfig = sampleConfigProvider.getSampleConfig();
        // A provider value counts only when it is above zero; a provider rate of 0, for example,
        // falls through to the default config's rate.
        if (sampleConfig != null && sampleConfig.getDefaultCorrectSampleRate() > 0) {
            return sampleConfig.getDefaultCorrectSampleRate();
        }
        return getConfigOrDefault().getDefaultCorrectSampleRate();
    }

    protected int getErrorSampleRate() {
        final ApmSampleConfig sampleConfig = sampleConfigProvider.getSampleConfig();
        if (sampleConfig != null && sampleConfig.getDefaultErrorSampleRate() > 0) {
            return sampleConfig.getDefaultErrorSampleRate();
        }
        return getConfigOrDefault().getDefaultErrorSampleRate();
    }

    protected Map<String, Integer> getWebSampleRates() {
        return Collections.emptyMap();
    }

    protected int getWebSampleRate() {
        return webSampleRate;
    }

    protected int getWebErrorSampleRate() {
        return 100;
    }

    protected int getErrorStackSampleRate2() {
        final ApmSampleConfig sampleConfig = sampleConfigProvider.getSampleConfig();
        // Applies the same above-zero rule, with the default config's stack rate as the fallback.
        if (sampleConfig != null && sampleConfig.getErrorStackSampleRate() > 0) {
            return sampleConfig.getErrorStackSampleRate();
        }
        return getConfigOrDefault().getErrorStackSampleRate();
    }

    protected ArrayMap<String, Integer> getHostSampleRates() {

        ArrayMap<String, Integer> sampleRateMap = sampleConfigProvider.getSampleRateMap();
        // An empty provider map falls back to the default config's host list, converted into a
        // host-to-rate map.
        if (sampleRateMap.isEmpty() && getConfigOrDefault() != null) {
            sampleRateMap = ApmSampleConfig.toSampleRateMap(getConfigOrDefault().getHostSampleList());
        }
        return sampleRateMap;
    }

    /**
     * APM-host配置采样率结束
     *
     */

    protected int getUploadInterval() {
        final ApmSampleConfig sampleConfig = sampleConfigProvider.getSampleConfig();
        // Applies the same above-zero rule, with the default config's period used as the upload
        // interval.
        if (sampleConfig != null && sampleConfig.getUnHitProtectPeriod() > 0) {
            return sampleConfig.getUnHitProtectPeriod();
        }
        return getConfigOrDefault().getUnHitProtectPeriod();
    }

    public void init(Application context) {
        init(context, null);
    }

    public void init(final Application context, @Nullable ThrottleManager throttleManager) {
        AppLogger.log("NApmConfig", ">>>>" + "====================== " + "InitApmHttpDNS" + " =======================>>>>>");
        if (throttleManager != null) {

            // When "mam" is throttled at init, the agent is not built and no listener is
            // registered, so later switch changes cannot start it.
            if (throttleManager.isSdkThrottled("mam")) {
                return;
            }

        }
        try {
            lock.lock();

            // Cookie and Set-Cookie are passed to the agent as headers to filter.
            List<String> headers = new ArrayList<>();
            headers.add("Cookie");
            headers.add("Set-Cookie");
            mamAgent = MamAgent.setProductKey(getProductKey())
                    .withUploadDataUrl(getUploadUrl())
                    .withOkHttpVersion("4.9.1")
                    .withSamplingRate(getHostSampleRates(), getCorrectSampleRate())
                    .withErrorSamplingRate(getErrorSampleRate())
                    .withWebSamplingRate(getWebSampleRates(), getWebSampleRate())
                    .withWebErrorSamplingRate(getWebErrorSampleRate())
                    .withErrorStackSamplingRate(getErrorStackSampleRate2()).withHeader(true).withDebugMode(false)
                    .withUploadInterval(getUploadInterval()).withShouldFilterHeaders(headers)
                    .withUserHttpClient(new UserHttpClient() {
                        @Override
                        public Object getHttpClient() {
                            // The client is fetched from NetworkFacade each time the agent asks,
                            // so the agent gets whatever instance is current then.
                            return NetworkFacade.getInstance().getHttpClient();
                        }

                        @Override
                        public boolean isDiagnoseEnable() {
                            return isDiagnoseEnabled();
                        }
                    })
                    .withAppVersion(AppVersionUtils.getAppVersionNameWithBuildVersion(context) + ".1")
                    .withHttpDns(new HttpDns() {
                        @Override
                        public boolean isHttpDns(String host, String ip) {
                            // The agent's HTTP-DNS check for a host and IP is answered by
                            // NetworkFacade.isAllowed.
                            return NetworkFacade.getInstance().isAllowed(host, ip);
                        }

                    });
            String userId = getUserIdString();
            if (!TextUtils.isEmpty(userId)) {
                try {
                    // A non-numeric id throws NumberFormatException, which is printed and ignored,
                    // so the agent still starts without a user id.
                    long tempUserId = Long.parseLong(userId);
                    mamAgent.withUserId(tempUserId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            mamAgent.start(context);

            if (throttleManager != null) {

                throttleManager.registerSdkListener("mam", new ValueChangeListener() {
                    @Override
                    public void onResult(String key, boolean enabled) {

                        // A true value stops a running agent and false restarts a stopped one with
                        // the Application captured at init; nothing happens if no agent exists.
                        if (getAgent(AbsApmConfig.this) == null) return;
                        if (enabled) {
                            if (getAgent(AbsApmConfig.this).isStart()) {
                                getAgent(AbsApmConfig.this).stop();
                            }
                        } else {
                            if (!getAgent(AbsApmConfig.this).isStart()) {
                                getAgent(AbsApmConfig.this).start(context);
                            }
                        }
                    }
                });
            }

        } catch (Throwable e) {
            // Any failure while building or starting the agent is printed and swallowed; if the
            // builder chain threw, mamAgent keeps its previous value, which is null on a first
            // call.
            e.printStackTrace();
        } finally {
            // Unlocking in finally means a failed init does not leave the lock held.
            lock.unlock();
        }
    }

    protected abstract String getUserIdString();

    protected abstract boolean isDiagnoseEnabled();

    protected String getSdkVersion() {
        return NetworkConfig2.NETWORK_CONFIG_PACKAGE;
    }

    protected ApmSampleConfig getDefaultSampleConfig() {
        return SampleConfigProvider.DEFAULT;
    }
}
