// Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud): a device-fingerprint service; not reachable here, so it never initializes and has no device id.
package com.ishumei.smantifraud;

import android.content.Context;

public class SmAntiFraud {
    private SmAntiFraud() {
    }

    /** Setup needs the Shumei service, which is not reachable here. */
    public static boolean create(Context context, SmOption option) {
        return false;
    }

    public static String getDeviceId() {
        return "";
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private String area;
        private String url;
        private String confUrl;
        private boolean shortBoxData;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setConfUrl(String confUrl) {
            this.confUrl = confUrl;
        }

        public void usingShortBoxData(boolean use) {
            this.shortBoxData = use;
        }
    }
}
