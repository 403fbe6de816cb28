package unnamed;

import com.netease.cloudmusic.abtest2.IABTestManager;

import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.appground.IAppGlobalEventManager;
import com.netease.cloudmusic.appground.IAppGroundManager;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.statistic.SimpleStatisticStub;
import com.netease.cloudmusic.network.INetworkService;
import com.netease.cloudmusic.network.datapackage.OperatorFreeFlowProxy;
import com.netease.cloudmusic.utils.CommonPreferenceUtils;
import com.netease.cloudmusic.utils.DeviceInfoUtils;

import java.net.URLEncoder;
import java.util.Map;

public class NetworkStatLog implements SimpleStatisticStub.LogHandler, NetworkChangeListener
{
    protected final int processType;
    protected final String logName;
    protected final String baseUrl;
    protected String networkType;
    protected int networkState;

    public NetworkStatLog(final String baseUrl, final String logName) {
        this.networkType = DeviceInfoUtils.getNetworkType();
        this.networkState = DeviceInfoUtils.getNetworkState();
        this.baseUrl = baseUrl;
        this.logName = logName;
        this.processType = ApplicationWrapper.getInstance().getProcessType();
        ServiceFacade.getService(IAppGlobalEventManager.class).registerNetworkStateReceiver(this);
    }

    @Override
    public String buildLogLine(final String action, final JSONObject jsonObject, final Map<String, Object> map, final long time) {
        final String logKey = this.getLogKey();
        final long seq = CommonPreferenceUtils.getPreference(logKey).getLong("logSeq", 1L);
        // the stored sequence wraps back to 1 after Long.MAX_VALUE
        CommonPreferenceUtils.getPreference(logKey).edit().putLong("logSeq", seq != Long.MAX_VALUE ? seq + 1L : 1L).commit();
        jsonObject.put("seq", (Object)seq);
        jsonObject.put("pid", (Object)android.os.Process.myPid());
        jsonObject.put("", (Object)this.processType);
        jsonObject.put("netstatus", (Object)this.networkType);
        final IABTestManager abTestService = ServiceFacade.getTypedServiceByName("abtest", IABTestManager.class);
        String value;
        if (abTestService != null) {
            value = abTestService.getLogStr();
        }
        else {
            value = null;
        }
        if (value != null) {
            jsonObject.put("abtest", (Object)value);
        }
        if (ServiceFacade.getService(IAppGroundManager.class).isBackground()) {
            jsonObject.put("", (Object)1);
        }
        if (this.networkState == 1) {
            final int currentOperatorType = OperatorFreeFlowProxy.getCurrentOperatorType();
            if (currentOperatorType != -1) {
                jsonObject.put("_card", (Object)currentOperatorType);
            }
        }
        for (final Map.Entry<String, Object> entry : map.entrySet()) {
            jsonObject.put(entry.getKey(), entry.getValue());
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(time / 1000L);
        sb.append('\u0001');
        final String string = sb.toString();
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(action);
        sb2.append('\u0001');
        return string + sb2.toString() + jsonObject.toString() + "\n";
    }

    protected String getLogKey() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.logName);
        sb.append("_");
        sb.append(this.processType);
        return sb.toString();
    }

    @Override
    public void onNetworkChanged(final int networkType, final int networkSubtype, final NetworkInfo networkInfo) {
        this.networkType = DeviceInfoUtils.getNetworkType(networkInfo);
        this.networkState = DeviceInfoUtils.getNetworkStateFromInfo(networkInfo);
    }

    @Override
    public boolean upload(final byte[] bytes, final String cookie) {
        final INetworkService networkService = ServiceFacade.getService(INetworkService.class);
        if (networkService == null) {
            return false;
        }
        return networkService.uploadStatisticLog(CharsetUtils.buildUrl(this.baseUrl, "", URLEncoder.encode(cookie)), bytes);
    }
}
