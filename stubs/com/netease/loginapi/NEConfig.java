// Stand-in for the URS login SDK's NEConfig (com.netease.loginapi): a product's settings and, once the app is
// registered (requestInitMobApp), its URS app id.
package com.netease.loginapi;

/**
 * Holds one product's URS settings, which NEConfigBuilder fixes at build time, along with an app
 * id that stays null until package code calls setId. The host and host-domain values are shared by
 * the whole process, and a null passed to either setter is stored as an empty string.
 */
public class NEConfig {
    private static String host = "";
    private static String hostDomain = "";

    private final String product;
    private final String ursServerPublicKey;
    private final String ursClientPrivateKey;
    private final int httpReadTimeout;
    private final int httpConnectTimeout;
    private final String googleClientId;
    private final String ydAntiCheatProductNum;
    private final int ydAntiCheatTimeout;
    private volatile String id;

    private NEConfig(NEConfigBuilder b) {
        product = b.product;
        ursServerPublicKey = b.ursServerPublicKey;
        ursClientPrivateKey = b.ursClientPrivateKey;
        httpReadTimeout = b.httpReadTimeout;
        httpConnectTimeout = b.httpConnectTimeout;
        googleClientId = b.googleClientId;
        ydAntiCheatProductNum = b.ydAntiCheatProductNum;
        ydAntiCheatTimeout = b.ydAntiCheatTimeout;
    }

    public static void setHost(String value) {
        host = value == null ? "" : value;
    }

    public static void setHostDomain(String value) {
        hostDomain = value == null ? "" : value;
    }

    public static String getHost() {
        return host;
    }

    public static String getHostDomain() {
        return hostDomain;
    }

    public String getProduct() {
        return product;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    /** The URS app id; null until the app has been registered. */
    public String getId() {
        return id;
    }

    void setId(String value) {
        id = value;
    }

    public static class NEConfigBuilder {
        private String product = "";
        private String ursServerPublicKey = "";
        private String ursClientPrivateKey = "";
        private int httpReadTimeout;
        private int httpConnectTimeout;
        private String googleClientId = "";
        private String ydAntiCheatProductNum = "";
        private int ydAntiCheatTimeout;

        public NEConfigBuilder product(String value) {
            product = value;
            return this;
        }

        public NEConfigBuilder ursServerPublicKey(String value) {
            ursServerPublicKey = value;
            return this;
        }

        public NEConfigBuilder ursClientPrivateKey(String value) {
            ursClientPrivateKey = value;
            return this;
        }

        public NEConfigBuilder setHttpReadTimeout(int value) {
            httpReadTimeout = value;
            return this;
        }

        public NEConfigBuilder setHttpConnectTimeout(int value) {
            httpConnectTimeout = value;
            return this;
        }

        public NEConfigBuilder setGoogleClientId(String value) {
            googleClientId = value;
            return this;
        }

        public NEConfigBuilder setYdAntiCheatProductNum(String value) {
            ydAntiCheatProductNum = value;
            return this;
        }

        public NEConfigBuilder setYdAntiCheatTimeout(int value) {
            ydAntiCheatTimeout = value;
            return this;
        }

        public NEConfig build() {
            return new NEConfig(this);
        }
    }
}
