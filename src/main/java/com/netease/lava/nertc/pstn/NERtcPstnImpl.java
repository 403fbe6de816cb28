/*
 * Singleton link engine for direct calls, built on a lite link engine. init stores the callback
 * and creates and initializes the engine on the main thread, blocking a caller on another thread
 * until that work finishes. The shared sink receives engine events and gets the callback only
 * after initialization succeeds. Starting or hanging up a call needs a created engine and passes
 * the main RTC channel's session info, or an empty one when there is none. release destroys the
 * engine, so a later init builds a new one.
 */
package com.netease.lava.nertc.pstn;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.lava.nertc.impl.NERtcCore;
import com.netease.lava.nertc.sdk.NERtcLinkEngine;
import com.netease.lava.nertc.sdk.NERtcLinkEngineCallback;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.LiteLinkEngine;
import com.netease.yunxin.lite.model.LiteSDKEngineConfig;
import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.pstn.LinkEngineDirectCallParam;
import com.netease.yunxin.lite.model.pstn.LinkEngineParameter;
import com.netease.yunxin.lite.util.NativeLibLoader;
import com.netease.yunxin.lite.util.SystemInformation;
import com.netease.yunxin.lite.util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NERtcPstnImpl extends NERtcLinkEngine {

    private static final String TAG = "NERtcPstnImpl";
    /**
     * One sink serves every engine this singleton creates, and release does not clear its
     * callback.
     */
    private final NERtcLinkSinkWrapper sinkWrapper = new NERtcLinkSinkWrapper();
    private LiteLinkEngine linkEngine;
    private NERtcLinkEngineCallback mCallback;

    /**
     * Runs once, when SingletonHolder is first initialized, so the native library is loaded before
     * any engine is created.
     */
    private NERtcPstnImpl() {
        // load so library
       NativeLibLoader.loadLibrary("nertc_sdk");
    }

    public static NERtcPstnImpl getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance exactly once.
     */
    private static class SingletonHolder {
        static NERtcPstnImpl instance = new NERtcPstnImpl();
    }

    /**
     * Returns empty session info when the main channel or its engine is null, so callers never
     * pass null session info to the link engine.
     */
    private LiteSDKSessionInfo getRtcSessionConfig() {
        if (NERtcCore.getInstance().getMainChannel() != null && NERtcCore.getInstance().getMainChannel().getLiteEngine() != null) {
            return NERtcCore.getInstance().getMainChannel().getLiteEngine().getRoomSessionInfo();
        } else {
            return new LiteSDKSessionInfo();
        }
    }

    private boolean isMainThread(){
       return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    @Override
    public int init(Context context, NERtcLinkEngineCallback callback) {
        // When an engine already exists this returns success, and the new callback is ignored
        // because mCallback is set only further down.
        if (linkEngine != null) {
            return 0;
        }

        // Null arguments return 4, the same code that directCallStartCall uses for invalid
        // parameters.
        if (callback == null || context == null) {
            return 4;
        }

        mCallback = callback;
        // On the main thread, initPstn's code (0 or 1) is returned directly.
        if (isMainThread()) {
            return initPstn();
        } else {
            // initPstn's return value is lost inside the task, so success is judged afterwards by
            // whether linkEngine was set.
            ThreadUtils.runOnUiThreadBlocking(() -> {
                initPstn();
            });
            if (linkEngine == null) {
                return 1;
            }
        }

        return 0;
    }

    private int initPstn(){
        Logging.i(TAG, "initPstn");
        LiteSDKEngineConfig config = new LiteSDKEngineConfig();
        config.mode = 2;
        linkEngine = LiteEngineCenter.createLinkEngine(config, sinkWrapper);
        if (linkEngine != null) {
            // If initialize fails, the engine is destroyed and linkEngine is reset to null, so a
            // later init tries again.
            int ret = linkEngine.initialize(new LinkEngineParameter());
            // On failure the engine is destroyed and the field is reset to null, so a later init
            // tries again from scratch.
            if (ret != 0) {
                LiteEngineCenter.destroyLinkEngine(linkEngine);
                linkEngine = null;
                return 1;
            }
            linkEngine.setSessionConfig(getRtcSessionConfig());
            JSONObject reportString = new JSONObject();
            try {
                // The report records the callback's toString value, or the literal "null".
                reportString.put("context_delegate", mCallback != null ? mCallback.toString() : "null");
            } catch (JSONException e) {
                Logging.e(TAG, "initPstn report put error!");
            }
            linkEngine.reportApiEvent("setUpEngineWithContextInLinkEngine", 0, reportString.toString());
            // The sink gets the callback only after initialize and the report have finished.
            // Events before this line reach whatever callback the sink already holds, or none.
            sinkWrapper.setLinkCallback(mCallback);
            return 0;
        }
        // Reached only when createLinkEngine returned null.
        return 1;
    }

    @Override
    public void release() {
        Logging.i(TAG, "release start.");
        // Does nothing when no engine exists. mCallback and the sink's callback are kept.
        if (linkEngine == null) {
            return;
        }
        LiteEngineCenter.destroyLinkEngine(linkEngine);
        linkEngine = null;
    }

    @Override
    public int directCallHangup() {
        Logging.i(TAG, "direct call hang up.");
        if (linkEngine == null) {
            // 2 means no engine exists, the same code that directCallStartCall returns.
            return 2;
        }
        return linkEngine.directCallHangup(getRtcSessionConfig());
    }

    @Override
    public int directCallStartCall(NERtcDirectCallParam param) {
        if (linkEngine == null) {
            Logging.e(TAG, "link engine is null.");
            return 2;
        }
        if (param == null) {
            Logging.e(TAG, "callparam is null.");
            return 4;
        }

        // Logs only when there is at least one callee, and only the first callee.
        if(param.getCallee() != null && param.getCallee().size() > 0) {
            Logging.i(TAG, "direct start call, callee = " + param.getCallee().get(0) + "channelName = " + param.getChannelName() +", didNumber = " + param.getDidNumber() + "uid = " + param.getUid()
                    + ", mediaType = " + param.getMediaType() + ", isNumberEncrypted = " + param.isNumberEncrypted());
        }
        // Requires a non-empty channel name, app key, token and callee list. uid and didNumber are
        // not checked. On failure an event with code 4 is reported and 4 is returned.
        if (TextUtils.isEmpty(param.getChannelName()) || param.getCallee() == null || param.getCallee().size() == 0 || TextUtils.isEmpty(param.getAppKey()) || TextUtils.isEmpty(param.getToken())) {
            Logging.w(TAG, "direct start call, param is invaild.");

            linkEngine.setSessionConfig(getRtcSessionConfig());
            JSONObject reportString = new JSONObject();
            try {
                String callee = param.getCallee() == null || param.getCallee().size() == 0 ? "" : param.getCallee().get(0);
                // Masks callees longer than 7 characters by keeping the first 3 and last 4 word
                // characters. For example, 12345678901 becomes 123****8901, because \w* backtracks
                // to leave exactly four characters for the last group.
                if (callee.length() > 7) {
                    callee = callee.replaceAll("(\\w{3})\\w*(\\w{4})", "$1****$2");
                }
                reportString.put("callee", callee);
                reportString.put("channelName", param.getChannelName());
                reportString.put("uid", param.getUid());
                reportString.put("didNumber", param.getDidNumber());
                reportString.put("mediaType", param.getMediaType());
                reportString.put("traceId", param.getTraceId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            linkEngine.reportApiEvent("directCallStartCallWithParam", 4, reportString.toString());
            return 4;
        }
        // Copies the app's parameters into the engine's type, adds this device's id, and returns
        // the engine's result code unchanged.
        LinkEngineDirectCallParam param1 = new LinkEngineDirectCallParam();
        param1.setUid(param.getUid());
        param1.setToken(param.getToken());
        param1.setDeviceId(SystemInformation.getDeviceId());
        param1.setCallee(param.getCallee());
        param1.setCallMediaType(param.getMediaType());
        param1.setChannelName(param.getChannelName());
        param1.setAppKey(param.getAppKey());
        param1.setDidNumber(param.getDidNumber());
        param1.setTraceId(param.getTraceId());
        param1.setNumberEncrypted(param.isNumberEncrypted());
        return linkEngine.directCallStartCall(param1, getRtcSessionConfig());
    }

}
