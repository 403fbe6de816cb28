package unnamed;

import android.content.Context;

/**
 * Static wrappers whose methods only forward their arguments to PreloadHelper.
 */
public class MessageHelper {


    public static void showNotification(Context context, RetryConfig2 retryConfig) {
        PreloadHelper.initPreload(context, retryConfig);
    }

    public static void showMessage(String session, PreloadHelper.StreamUrlCallback callback) {
        PreloadHelper.registerPushListener(session, callback);
    }
}
