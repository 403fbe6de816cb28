package unnamed;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Static wrappers that forward their arguments to PreloadHelper, and the preparation of a resend.
 */
public class MessageHelper {


    public static void showNotification(Context context, RetryConfig2 retryConfig) {
        PreloadHelper.initPreload(context, retryConfig);
    }

    public static void showMessage(String session, PreloadHelper.StreamUrlCallback callback) {
        PreloadHelper.registerPushListener(session, callback);
    }

    /**
     * Readies a failed message of the handler's session to go out again: it shows as sending, and
     * an attachment whose transfer failed starts over.
     */
    public static void prepareResend(IMSessionHandler<?> handler, IMMessage message) {
        message.setStatus(MsgStatusEnum.sending);
        if (message.getAttachStatus() == AttachStatusEnum.fail) {
            message.setAttachStatus(AttachStatusEnum.def);
        }
    }
}
