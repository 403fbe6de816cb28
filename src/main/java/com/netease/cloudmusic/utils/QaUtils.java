/*
 * Lets debug builds point the app at a QA server: a JSON record stored under
 * QaStorageKeys.qaJsonKey is copied once into the main preferences, where the domain and
 * packet-encryption getters read it. initPrefs does the copy, getDomainText triggers it in debug
 * builds, and putDomainText keeps the preference and the JSON record in step. The instance fields
 * only serve as the shape of that JSON record.
 */
package com.netease.cloudmusic.utils;

import unnamed.QaStorageKeys;

public class QaUtils {
    public static final String domainChange = "domainChange";
    /**
     * Set before the copy is attempted, so initPrefs runs at most once per process even when the
     * copy throws.
     */
    private static boolean sInit;
    @Deprecated
    public static final String enablePacketSniffer = "enablePacketSniffer";
    public static final String enablePacketEncryption = "enablePacketEncryption";
    private String qaip;
    private String qadomain;
    private boolean qahttpdns;
    private boolean qaproxygetdata;
    private boolean qaencrypt;
    /**
     * Filled only by initPrefs, so it stays null in release builds.
     */
    private static String QAIP = null;

    public static String getDomainText() {
        // Calling initPrefs first lets a stored QA domain replace the preference before it is
        // read.
        if (AppUtils.isAppDebug()) {
            initPrefs();
        }
        return CommonPreferenceUtils.getMainPreference().getString(domainChange, UrlConst.DEFAULT_DEBUG_DOMAIN);
    }

    /**
     * Unlike the no-argument form, never triggers initPrefs.
     */
    public static String getDomainText(String def) {
        return CommonPreferenceUtils.getMainPreference().getString(domainChange, def);
    }

    private static boolean checkIsIp(String ip) {
        if (ip == null) return false;
        return ip.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
    }

    public static String getQAIP() {
        return checkIsIp(QAIP) ? QAIP : null;
    }

    public static void initPrefs() {
        if (AppUtils.isAppDebug() && !sInit) {
            try {
                sInit = true;
                QaUtils qaUtils = JSONUtils.getObjectByFastJson(QaUtils.class, QaStorageKeys.qaJsonKey);
                if (qaUtils != null) {
                    // The record's proxy flag is stored under the enablePacketSniffer key; all
                    // three values overwrite what is already in preferences.
                    CommonPreferenceUtils.getMainPreference().edit()
                            .putString(domainChange, qaUtils.getQadomain())
                            .putBoolean(enablePacketEncryption, qaUtils.isQaencrypt())
                            .putBoolean(enablePacketSniffer, qaUtils.isQaproxygetdata()).commit();

                    QAIP = qaUtils.getQaip();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static void putDomainText(String text) {
        if (AppUtils.isAppDebug()) {
            // Also rewrites the stored JSON record, if one exists, so the next process's initPrefs
            // restores this domain instead of the old one.
            putDomainTextJson(text);
        }

        CommonPreferenceUtils.getMainPreference().edit().putString(domainChange, text).commit();
    }

    private static void putDomainTextJson(String text) {
        QaUtils qaUtils = JSONUtils.getObjectByFastJson(QaUtils.class, QaStorageKeys.qaJsonKey);
        if (qaUtils != null) {
            qaUtils.setQadomain(text);
            JSONUtils.saveObjectByFastJson(qaUtils, QaStorageKeys.qaJsonKey);
        }
    }

    private static void testInit() {
        // Writes a sample record under the same key that initPrefs reads.
        QaUtils qaUtils = new QaUtils();
        qaUtils.qadomain = "qa-domain.example";
        qaUtils.qaip = "203.0.113.14";
        qaUtils.qahttpdns = true;
        qaUtils.qaencrypt = false;
        qaUtils.qaproxygetdata = true;
        JSONUtils.saveObjectByFastJson(qaUtils, QaStorageKeys.qaJsonKey);
    }

    public static boolean isPacketEncryption() {
        // When unset, encryption defaults to on in release builds and off in debug builds.
        return CommonPreferenceUtils.getMainPreference().getBoolean(enablePacketEncryption, !AppUtils.isAppDebug());
    }

    public static void setPacketEncryption(boolean enable) {
        CommonPreferenceUtils.getMainPreference().edit().putBoolean(enablePacketEncryption, enable).commit();
    }

    public String getQadomain() {
        return qadomain;
    }

    public String getQaip() {
        return qaip;
    }

    public boolean isQaencrypt() {
        return qaencrypt;
    }

    public boolean isQahttpdns() {
        return qahttpdns;
    }

    public boolean isQaproxygetdata() {
        return qaproxygetdata;
    }

    public void setQadomain(String qadomain) {
        this.qadomain = qadomain;
    }

    public void setQaencrypt(boolean qaencrypt) {
        this.qaencrypt = qaencrypt;
    }

    public void setQahttpdns(boolean qahttpdns) {
        this.qahttpdns = qahttpdns;
    }

    public void setQaip(String qaip) {
        this.qaip = qaip;
    }

    public void setQaproxygetdata(boolean qaproxygetdata) {
        this.qaproxygetdata = qaproxygetdata;
    }
}
