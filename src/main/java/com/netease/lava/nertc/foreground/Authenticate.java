/*
 * Runs an app-key check on its own thread. Each loop pass POSTs the app key and SDK version as a
 * form body to a config endpoint chosen by debug mode, then parses the JSON reply. A reply whose
 * code is 200 ends the loop, and if its data array contains 1999 the callback receives false.
 * Between passes the thread sleeps TIME_OUT, and it gives up once retryNum reaches zero. release
 * stops the loop and drops the shared instance and the callback.
 */
package com.netease.lava.nertc.foreground;

import android.text.TextUtils;

import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.util.ContextUtils;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Authenticate extends Thread {

    public static final String TAG = "Authenticate";

    /**
     * Plain static singleton with no locking. release clears it, and because a Thread object can
     * be started only once, a fresh instance is needed for another run.
     */
    private static Authenticate instance;

    private final String appKey;
    //授权回调
    private AuthenticateCallback callback;

    public static final String kRtcDot = "-";

    public static final int RETRY_NUM = 3;          //鉴权失败重试次数
    public static final int TIME_OUT = 8 * 1000;    //鉴权超时时间
    /**
     * Decremented in finally after each sleep; the loop ends when it reaches zero.
     */
    private int retryNum;

    /**
     * 鉴权失败码
     */
    public static final int AUTHENTICATE_CODE = 1999;

    /**
     * volatile so a release from another thread is seen at the loop's next check; a pass already
     * running still finishes, including its sleep.
     */
    public volatile boolean stop = false;       //用于标记线程是否继续执行

    private Authenticate(String appKey, AuthenticateCallback callback) {
        this.appKey = appKey;
        this.callback = callback;
        this.retryNum = RETRY_NUM;
    }

    /**
     * Arguments are ignored when an instance already exists, so the first caller's appKey and
     * callback stay in use until release.
     */
    public static Authenticate getInstance(String appKey, AuthenticateCallback callback) {
        if (instance == null) {
            instance = new Authenticate(appKey, callback);
        }
        return instance;
    }

    /**
     * 释放
     */
    public void release() {
        stop = true;
        instance = null;
        callback = null;
    }

    @Override
    public void run() {
        super.run();
        while (!stop && retryNum > 0) {
            HttpURLConnection connection = null;
            JSONObject jsonObject = null;
            InputStream inputStream = null;
            try {
                String address = getSDKConfigServer();

                URL url = new URL(address);//建立url
                connection = (HttpURLConnection) url.openConnection();

                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setDoOutput(true); // 设置本次连接是否输出数据
                connection.setDoInput(true); // 设置本次连接是否输入数据
                connection.setUseCaches(false);// 设置是否使用Caches
                connection.setConnectTimeout(TIME_OUT);

                connection.connect();
                String appKeyParam = "appkey=" + appKey;
                String versionParam = "sdkVersion=5.5.1003-2600-70f4211f87";
                String param = appKeyParam + "&" + versionParam;

                BufferedWriter bw = new BufferedWriter(
                        new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8));
                bw.write(param);
                // Closing the writer flushes the form body onto the connection's output stream
                // before getResponseCode reads the reply.
                bw.close();

                int responseCode = connection.getResponseCode();
                // Any other HTTP status leaves stop false, so the loop tries again after the
                // sleep.
                if (responseCode == 200) {//200表示HttpURLConnection.HTTP_OK
                    inputStream = connection.getInputStream();//获取输入流
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    StringBuilder content = new StringBuilder();
                    while ((len = inputStream.read(buffer)) != -1) {
                        String s = new String(buffer, 0, len, StandardCharsets.UTF_8);
                        content.append(s);
                    }
                    String response = content.toString();
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            // Unparsable JSON leaves jsonObject null and is treated like a failed
                            // attempt.
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Any reply with code 200 stops retrying, whether or not data contains
                        // 1999.
                        if (jsonObject != null && jsonObject.optInt("code") == 200) {
                            JSONArray array = jsonObject.optJSONArray("data");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    // getInt throws JSONException on a non-integer entry. The
                                    // outer catch handles it before stop is set, so the attempt is
                                    // retried.
                                    int code = array.getInt(i);
                                    if (AUTHENTICATE_CODE == code) {
                                        if (callback != null) {
                                            // The break sits inside the null check, so with no
                                            // callback the scan runs to the end without effect.
                                            callback.result(false);
                                            break;
                                        }
                                    }
                                }
                            }
                            stop  = true; //停止线程循环
                        }
                    }
                }
            } catch (Exception e) {
                // Every failure, including URL or I/O errors, is only logged; finally still sleeps
                // and counts the attempt.
                Logging.i(TAG, "auth check failed, reason network error.");
            } finally {
                try {
                    if (connection != null)
                        connection.disconnect();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // The sleep also runs after a successful reply, so the thread ends TIME_OUT
                    // later.
                    Thread.sleep(TIME_OUT);
                    // 清理或等待失败时不计入重试次数
                    retryNum--;
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * @return 获取检查的网址
     */
    private String getSDKConfigServer() {
        String address = "";
        // Debug mode selects the test endpoint, otherwise the production one.
        if (ContextUtils.getDebug()) {
            address = "http://webtest.vendor.example/nrtcproxy/nrtc/getSdkConfig.action";
        } else {
            address = "https://nrtc.vendor.example/nrtc/getSdkConfig.action";
        }
        return address;
    }

    public interface AuthenticateCallback {
        /**
         * Called only with false, when the reply's data array contains AUTHENTICATE_CODE.
         */
        public void result(boolean result);
    }

}
