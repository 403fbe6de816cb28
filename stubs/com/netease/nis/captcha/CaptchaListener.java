// Stand-in for the captcha SDK's CaptchaListener (com.netease.nis.captcha): the events of a captcha.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onCaptchaShow();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
