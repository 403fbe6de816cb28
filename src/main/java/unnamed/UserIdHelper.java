/*
 * Returns the current session's user id as a string, substituting "0" when it is null or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.core.ISession;

public class UserIdHelper {

    public static String getCurrentUserId() {
        String userId = ServiceFacade.getService(ISession.class).getStrUserId();
        return TextUtils.isEmpty(userId) ? "0" : userId;
    }
}
