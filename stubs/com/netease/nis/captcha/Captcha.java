// Stand-in for the captcha SDK's Captcha (com.netease.nis.captcha): the captcha dialog. It is checked by the maker's
// captcha server, which cannot be had here: validate() reports an error (code 503) to the listener on the main thread,
// so no captcha ever passes.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    /** How a captcha was closed. */
    public enum CloseType {
        USER_CLOSE, TIP_CLOSE, VERIFY_SUCCESS_CLOSE
    }

    public static final int NO_SERVICE = 503;
    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onError(NO_SERVICE, "no captcha service in this build"));
    }
}
