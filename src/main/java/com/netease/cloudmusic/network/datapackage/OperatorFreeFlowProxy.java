/*
 * Keeps the carrier data-package state and the proxy endpoints for free-flow traffic in static
 * fields. When the class first loads, the static block reads hex-encoded values that AESEncoder
 * decrypts from the "operator_free2" preferences. It parses them into ProxyAddresses, ProxyConfig
 * and ServerConfig2, applies a saved auth value, restores the package state from JSON, and creates
 * a main-thread Handler that forwards messages to messageListener. Readers of the package state
 * lock on packageState, and a package counts as active only for status 2, 11 or 12.
 */
package com.netease.cloudmusic.network.datapackage;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.AESEncoder;
import com.netease.cloudmusic.utils.DeviceInfoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ProxyConfig;
import unnamed.ServerConfig2;

public class OperatorFreeFlowProxy {
    public static Handler handler;
    public static boolean proxyEnabled = true;
    private static final String[] excludedHosts = new String[]{
	"api.weibo.com",
	"api.douban.com",
	"www.douban.com",
	"api.weixin.qq.com",
	"chatlbs.im-provider.example",
	"tanx.com",
	"admaster.com.cn",
	"miaozhen.com",
	"doubleclick.net",
	"amap.com",
	"xiaomi.net",
	"mi-idc.com",
	"mmstat.com",
	"giccoo.com",
	"alicdn.com",
	"127.0.0.1",
	"localhost",
    };
	private static final ArrayList<Object> pendingMessages;
	public static MessageListener messageListener;
	/**
	 * This initializer must stay above the static block, because loadPackageState locks on and
	 * fills this object; if it were declared below, it would still be null when the block runs.
	 */
	private static final PackageState packageState = new PackageState(-1, 0);

	/**
	 * Returns -1 off a mobile network; on mobile it returns getPackageType, which is itself -1
	 * when no package is active. The nested lock on the same monitor is reentrant.
	 */
	public static int getCurrentOperatorType() {
		if (DeviceInfoUtils.isMobileNetwork()) {
			synchronized (packageState) {
				return OperatorFreeFlowProxy.getPackageType();
			}
		}
		return -1;
	}

	public static int getPackageType() {
		synchronized (packageState) {
			// Example: a saved status 11 with spType 1 yields 1, while status 3 yields -1 whatever
			// the spType.
			return isPackageActive() ? packageState.getSpType() : -1;
		}

	}

	public static int getPackageStatus() {
		synchronized (packageState) {
			return packageState.getStatus();
		}
	}

	public static String getProxyConfig(int spType) {
		// Only spType 1 and 0 have their own preference keys; any other type yields "", which the
		// static block treats as nothing to parse.
		return spType == 1 ? getPreferences().getString("unicom_proxy", "") : (spType == 0 ? getPreferences().getString("telecom_proxy", "") : "");
	}

	public static boolean isPackageActive() {
		synchronized (packageState) {
			int status = packageState.getStatus();
			return status == 2 || status == 11 || status == 12;
		}
	}

	/**
	 * Restores the state saved as JSON under key "1". A missing or null spType defaults to 1,
	 * while cellphone and packageName become null. If status or expireTime is absent, getInt or
	 * getLong throws, the exception is printed, and only the fields set before that point keep
	 * their new values.
	 */
	private static void loadPackageState() {
		String savedState = getPreferences().getString("1", "");
		if (!TextUtils.isEmpty(savedState)) {
			try {
				JSONObject json = new JSONObject(savedState);
				synchronized (packageState) {
					packageState.setSpType(!json.isNull("spType") ? json.getInt("spType") : 1);
					packageState.setStatus(json.getInt("status"));
					packageState.setExpireTime(json.getLong("expireTime"));
					packageState.setCellphone(!json.isNull("cellphone") ? json.getString("cellphone") : null);
					packageState.setPackageName(!json.isNull("packageName") ? json.getString("packageName") : null);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * The decrypted text replaces ProxyAddresses.host; if decryption returns null, the previous
	 * host is left unchanged.
	 */
	public static void applyUnicomAuth(@NonNull String rawAuthHex) {
		byte[] decryptedHosts = AESEncoder.decrypt(AESEncoder.parseHexStr2Byte(rawAuthHex), "AES_KEY_16_BYTES");
		if (decryptedHosts != null) {
			String hosts = new String(decryptedHosts);
			ProxyAddresses.host = hosts;
		}

	}

	/**
	 * Decrypts rawConfig into JSON. For spType 1, "net" is an array of objects whose "http" and
	 * "tcp" values are "host:port" strings. For example, [{"http":"h1:80","tcp":"t1:90"}] sets
	 * httpHost h1, httpPort 80, tcpHost t1 and tcpPort 90, and stores every entry in the endpoint
	 * lists. For spType 0, "net" is an object read for "http-2" and "https". Any parse error is
	 * caught and printed, and fields already assigned keep their new values.
	 */
	public static void parseProxyConfig(int spType, String rawConfig, String rawHttpTcp) {
		if (!TextUtils.isEmpty(rawConfig)) {
			byte[] decrypted = AESEncoder.decrypt(AESEncoder.parseHexStr2Byte(rawConfig), "AES_KEY_16_BYTES");
			if (decrypted != null) {
				try {
					JSONObject json = new JSONObject(new String(decrypted));
					int i;
					if (spType == 1) {
						if (!TextUtils.isEmpty(rawHttpTcp)) {
							byte[] decryptedProxy = AESEncoder.decrypt(AESEncoder.parseHexStr2Byte(rawHttpTcp), "AES_KEY_16_BYTES");
							String[] proxies = (new String(decryptedProxy)).split(":");
							// A value without a colon splits into one part, so ProxyConfig is left
							// unchanged.
							if (proxies.length > 1) {
								ProxyConfig.PROXY_HOST = proxies[0];
								ProxyConfig.PROXY_PORT = Integer.parseInt(proxies[1]);
							}
						}

						JSONArray net = json.getJSONArray("net");
						int len = net.length();
						String[] httpHosts = new String[len];
						int[] httpPorts = new int[len];
						String[] tcpHosts = new String[len];
						int[] tcpPorts = new int[len];

						for (i = 0; i < len; ++i) {
							JSONObject server = net.getJSONObject(i);
							String[] httpDetail = server.getString("http").split(":");
							httpHosts[i] = httpDetail[0];
							// A missing port or a non-numeric port throws here, which aborts the
							// whole loop before any ProxyAddresses field is written.
							httpPorts[i] = Integer.parseInt(httpDetail[1]);
							String[] tcpDetail = server.getString("tcp").split(":");
							tcpHosts[i] = tcpDetail[0];
							tcpPorts[i] = Integer.parseInt(tcpDetail[1]);
						}

						// An empty "net" array gives zero-length arrays, so reading index 0
						// throws; the exception is caught below, but ProxyConfig may already have
						// been updated above.
						ProxyAddresses.HttpTcpProxy.httpHost = httpHosts[0];
						ProxyAddresses.HttpTcpProxy.httpPort = httpPorts[0];
						ProxyAddresses.HttpTcpProxy.tcpHost = tcpHosts[0];
						ProxyAddresses.HttpTcpProxy.tcpPort = tcpPorts[0];
						ProxyAddresses.ProxyEndpointLists.httpHosts = httpHosts;
						ProxyAddresses.ProxyEndpointLists.httpPorts = httpPorts;
						ProxyAddresses.ProxyEndpointLists.tcpHosts = tcpHosts;
						ProxyAddresses.ProxyEndpointLists.tcpPorts = tcpPorts;
						// The statuses array is new and zero-filled, one slot per endpoint, so it
						// discards any statuses recorded for an earlier list.
						ProxyAddresses.ProxyEndpointLists.statuses = new int[len];
					} else if (spType == 0) {
						JSONObject net2 = json.getJSONObject("net");
						// optString returns "" for a missing key, so the emptiness check leaves
						// ServerConfig2 untouched when "http-2" or "https" is absent.
						String nicestHttp = net2.optString("http-2");
						String[] nicestDetail;
						if (!TextUtils.isEmpty(nicestHttp)) {
							nicestDetail = nicestHttp.split(":");
							ServerConfig2.host = nicestDetail[0];
							ServerConfig2.port = Integer.parseInt(nicestDetail[1]);
						}

						nicestHttp = net2.optString("https");
						if (!TextUtils.isEmpty(nicestHttp)) {
							nicestDetail = nicestHttp.split(":");
							ServerConfig2.backupHost = nicestDetail[0];
							ServerConfig2.backupPort = Integer.parseInt(nicestDetail[1]);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		}
	}

	public static String getUnicom5GProxy() {
		return getPreferences().getString("unicom_5G_proxy", "");
	}

	public static String getUnicomAuth() {
		return getPreferences().getString("unicom_auth", "");
	}

	private static SharedPreferences getPreferences() {
		// Every preference key read by this class comes from this single store.
		return org.xjy.android.treasure.TreasurePreferences.getInstance(ApplicationWrapper.getInstance(), "operator_free2");
	}

	public static int getTestDataPackageType() {
		// Returns -1 when no test type has been saved.
		return getPreferences().getInt("test_data_package_type", -1);
	}

	/**
	 * True for types 0 to 4. Because getCurrentOperatorType returns -1 off mobile or without an
	 * active package, this is false in both cases; e.g. status 12 with spType 3 on mobile gives
	 * true.
	 */
	public static boolean isFreeFlowActive() {
		int type = getCurrentOperatorType();
		return type == 1 || type == 0 || type == 3 || type == 4 || type == 2;
	}

	public static boolean isTelecomFreeFlow() {
		return getCurrentOperatorType() == 0;
	}

	static {
		// unicom first, then telecom
		int[] spTypes = new int[]{1, 0};

		String proxyAuth;
		// Parses spType 1 before spType 0. Both calls receive getUnicom5GProxy, but only the
		// spType 1 branch of parseProxyConfig reads it.
		for (int i = 0; i < spTypes.length; ++i) {
			int spType = spTypes[i];
			proxyAuth = getProxyConfig(spType);
			if (!TextUtils.isEmpty(proxyAuth)) {
				parseProxyConfig(spType, proxyAuth, getUnicom5GProxy());
			}
		}

		proxyAuth = getUnicomAuth();
		if (!TextUtils.isEmpty(proxyAuth)) {
			applyUnicomAuth(proxyAuth);
		}

		// Package state is restored after the proxy endpoints are set, and before the handler
		// exists.
		loadPackageState();
		// Bound to the main looper, so handleMessage runs on the main thread whichever thread
		// sends the message. The listener is copied to a local so the null check and the call use
		// the same reference, and a message that arrives with no listener set is dropped.
		handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				MessageListener listener = messageListener;
				if (listener != null) {
					listener.onMessage(msg);
				}

			}
		};
		pendingMessages = new ArrayList();
	}

	public interface MessageListener {
		void onMessage(Message message);
	}
}
