/*
 * Keeps a login account id, token and user id in a private SharedPreferences file and rebuilds a
 * LoginInfo from them on demand. The notify methods pass whatever is stored at call time to a
 * single optional listener. So calling notifyLogout after clearCache hands the listener null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.ISession;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimLoginCache {
    private static final String KEY_ACCOUNT_ID = "nim_key_acc_id";
    private static final String KEY_TOKEN = "nim_key_token";
    private static final String KEY_UID = "nim_key_uid";

    public interface LoginListener {

        void onLogin(LoginInfo info);

        void onLogout(LoginInfo info);

    }

    private static LoginListener listener;

    public static LoginInfo getCurrentLoginInfo() {
        String acc = getAccountId();
        String token = getToken();
        // Both values must be non-empty. Missing keys read as "", so a cleared or partial cache
        // returns null.
        if (!TextUtils.isEmpty(acc) && !TextUtils.isEmpty(token)) {
            return new LoginInfo(acc, token);
        } else {
            return null;
        }
    }

    public static void notifyLogout() {
        // Does nothing while no listener is registered.
        if (listener != null) {
            listener.onLogout(NimLoginCache.getCurrentLoginInfo());
        }
    }

    public static void notifyLogin() {
        if (listener != null) {
            listener.onLogin(NimLoginCache.getCurrentLoginInfo());
        }
    }


    public static void saveLoginInfo(final LoginInfo info) {
        // Makes three separate apply() edits. The uid comes from the current session, not from
        // info, and info must be non-null.
        NimLoginCache.saveAccountId(info.getAccount());
        NimLoginCache.saveToken(info.getToken());
        NimLoginCache.saveUid(ServiceFacade.getService(ISession.class).getStrUserId());
    }

    public static String getAccountId() {
        return getPrefs().getString(KEY_ACCOUNT_ID, "");
    }

    private static SharedPreferences getPrefs() {
        return ApplicationWrapper.getInstance().getSharedPreferences("nim_cache", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return getPrefs().getString(KEY_TOKEN, "");
    }

    public static String getUid() {
        return getPrefs().getString(KEY_UID, "");
    }

    public static void clearCache() {
        // Removes all three keys at once. apply writes to disk asynchronously, but later reads see
        // the change immediately.
        getPrefs().edit().clear().apply();
    }

    public static void saveAccountId(String userId) {
        getPrefs().edit().putString(KEY_ACCOUNT_ID, userId).apply();
    }

    public static void saveToken(String token) {
        getPrefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public static void saveUid(String uid) {
        getPrefs().edit().putString(KEY_UID, uid).apply();
    }

}
