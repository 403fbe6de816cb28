// Stand-in for the captcha SDK's CaptchaConfiguration (com.netease.nis.captcha): which captcha to show, in what
// language, to whom to report.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum LangType {
        LANG_ZH_CN, LANG_EN_US, LANG_AR, LANG_FIL, LANG_ID, LANG_VI
    }

    final String captchaId;
    final LangType languageType;
    final CaptchaListener listener;
    final boolean debug;
    final Context context;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.captchaId = builder.captchaId;
        this.languageType = builder.languageType;
        this.listener = builder.listener;
        this.debug = builder.debug;
        this.context = context;
    }

    public static class Builder {
        private String captchaId;
        private LangType languageType = LangType.LANG_ZH_CN;
        private CaptchaListener listener;
        private boolean debug;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder languageType(LangType languageType) {
            this.languageType = languageType;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
