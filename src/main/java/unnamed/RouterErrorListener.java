/*
 * Router callback that turns a failed URI routing into a message: it uses the error text stored on
 * the request, or else a localized string chosen by result code. Only in debug builds is that
 * message shown, as a toast with the code and the request URI appended; otherwise onError shows
 * nothing. Events are logged as error lines, their values joined with |.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.StringUtils;
import com.netease.cloudmusic.utils.ToastHelper;
import com.sankuai.waimai.router.core.UriRequest;

import java.util.Arrays;

public class RouterErrorListener implements RouterCallback {

    @Override
    public void onStart(@NonNull UriRequest request) {

    }

    @Override
    public void onError(@NonNull UriRequest request, int resultCode) {
        String msg = request.getStringField("com.sankuai.waimai.router.core.error.msg", null);
        // Codes 404 and 403 get their own strings; any other code, e.g. 500, gets the generic
        // failure text.
        if (TextUtils.isEmpty(msg)) {
            switch (resultCode) {
                case 404:
                    msg = ApplicationWrapper.getInstance().getResources().getString(StringIds.routerNotFound);
                    break;
                case 403:
                    msg = ApplicationWrapper.getInstance().getResources().getString(StringIds.routerForbid);
                    break;
                default:
                    msg = ApplicationWrapper.getInstance().getResources().getString(StringIds.routerFail);
                    break;
            }
        }

        if (AppUtils.isAppDebug()) {
            msg += "(" + resultCode + ")";
            ToastHelper.showToast(msg + "\n" + request.getUri().toString());
        }
    }

    @Override
    public void onEvent(Object... values) {
        Log.e("RouterListener", "router error:" + StringUtils.join(Arrays.asList(values), "|"));
    }
}
