// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: what the app fetches and reports as it starts (encryption config, experiments, activation, ping and
// heartbeat, start tab, time, region, version check) and the user's settings (languages, translation, notices), and a
// plain stand-in for the translation service.
package com.talkhub.server;

import java.util.List;
import java.util.Map;

final class ConfigRoutes {
    /** The language a region speaks, as the server names languages; used until a user picks one. */
    private static final String[][] REGION_LANGUAGES = {
            {"86", "CN", "zh-CN"}, {"62", "ID", "id-ID"}, {"60", "MY", "ms-MY"}, {"63", "PH", "en-US"}, {"66", "TH", "th-TH"},
            {"84", "VN", "vi-VN"}, {"20", "EG", "ar-EG"},
    };

    private ConfigRoutes() {
    }

    static void register() {
        // The encryption config: the current one for a client on another version, or that asks again after a failure.
        AppServer.on("gorilla/algorithm/record", c -> {
            Gorilla g = c.store.gorilla;
            boolean send = c.intParam("version", 0) != g.version || "update".equals(c.param("behavior"));
            return J.obj("circleTime", Gorilla.CYCLE, "file", send ? g.config() : "", "version", g.version);
        });
        AppServer.on("gmoyi/user/appstart/active", c -> {
            Map<String, Object> info = J.read(c.need("activeInfo"));
            Store.User u = c.userOrNull();
            boolean ok = info != null && info.containsKey("deviceModel");
            if (ok && u != null) {
                u.settings.put("deviceModel", J.str(info, "deviceModel", ""));
                u.settings.put("lastAction", c.param("action", "active"));
            }
            return J.obj("success", ok);
        });
        // A ping marks the logged-in user active (reading the session does); a device not logged in may ping too.
        AppServer.on("gmoyi/user/ping", c -> {
            c.userOrNull();
            return null;
        });
        // The heartbeat keeps the user online; the answer says how many seconds until the next one.
        AppServer.on("gmoyi/user/heartbeat", c -> {
            c.user();
            return J.obj("gap", (int) (Store.ONLINE_WINDOW / 1000 / 2));
        });
        AppServer.on("gmoyi/startup/tab", c -> J.obj("tabName", c.user().roomNo != null ? "chatRoom" : "home"));
        // The experiments the app asks for, each with the group the user is in. No experiment runs on this server, so
        // the list is empty and the app keeps its defaults.
        AppServer.on("middle/abtest/config/get", c -> J.list());
        AppServer.on("middle/abtest/libra/config/get", c -> J.list());
        AppServer.on("gmoyi/common/system/time", c -> J.obj("currentTime", System.currentTimeMillis()));
        // Loopback and private addresses have no region; a logged-in user's is the one of the phone.
        AppServer.on("gmoyi/tool/lbs/ip/region", c -> {
            Store.User u = c.userOrNull();
            String region = u == null ? null : regionOf(u);
            return J.obj("regionCode", region, "regionEntity", null);
        });
        // The regions the service runs in, by region code; this server runs in the same ones for every purpose (type).
        AppServer.on("gmoyi/main/region/distribute/code/list", c -> {
            c.intParam("type", 0);
            List<Object> codes = J.list();
            for (String[] r : REGION_LANGUAGES) {
                codes.add(r[1]);
            }
            return codes;
        });
        // The AI mate: no AI mate runs on this server, so its switch is what the user's settings hold (off until set)
        // and no one is recommended.
        AppServer.on("gmoyi/matchtopic/aiMateInfo/rcmd", c -> J.obj("aiMateSwitch",
                "true".equals(c.user().settings.get("aiMateSwitch")), "rcmdUserVo", null, "aiMateInfoDTO", null));
        AppServer.on("gmoyi/user/config/query", c -> {
            Store.User u = c.user();
            return J.obj("isGuardShow", u.gender == Store.FEMALE ? 1 : 0, "isVagueShow", u.gender == Store.FEMALE);
        });
        AppServer.on("gmoyi/user/setting/initLanguage/get", c -> initLanguage(c.user()));
        AppServer.on("gmoyi/user/setting/initLanguage/getLanguage", c -> initLanguage(c.user()));
        AppServer.on("gmoyi/user/config/language/query", c -> J.obj("language", initLanguage(c.user())));
        AppServer.on("gmoyi/user/config/language/update", c -> {
            c.user().language = c.need("language");
            return true;
        });
        // Users in Malaysia are offered the app's language among the ones spoken there; elsewhere there is no choice.
        AppServer.on("gmoyi/user/config/language/switch", c -> {
            String region = regionOf(c.user());
            return J.obj("region", region, "enable", "MY".equals(region), "languages", List.of("ms-MY", "en-US", "zh-CN"));
        });
        AppServer.on("gmoyi/user/rcmd/language/query", c -> {
            Store.User u = c.user();
            // Every user is offered the choice; "" is the unrestricted one, which the app lists first.
            return J.obj("enable", true, "language", u.rcmdLanguage);
        });
        AppServer.on("gmoyi/user/rcmd/language/update", c -> {
            Store.User u = c.user();
            u.rcmdLanguage = c.param("language", "");
            return null;
        });
        // A plain stand-in for the translation service (no translation engine can be had here): the text comes back
        // unchanged as its translation, its language unknown.
        AppServer.on("gmoyi/translate", c -> J.obj("translatedText", c.param("source", ""), "sourceLanguage", null));
        AppServer.on("gmoyi/user/setting/translate/get", c -> J.obj("type", c.user().translateSetting));
        AppServer.on("gmoyi/user/setting/translate/update", c -> {
            c.user().translateSetting = c.intParam("type", 0);
            return null;
        });
        AppServer.on("gmoyi/user/setting/notice/update", c -> {
            c.user().settings.put("notice", String.valueOf(c.boolParam("status", true)));
            return null;
        });
        // One attribute of the user's extra data, such as the blurred-avatar switch (avatar_vague_switch).
        AppServer.on("user/middleuserextdata/updatedata", c -> {
            c.user().settings.put(c.need("attributeKey"), c.param("attributeData", ""));
            return null;
        });
        // Every client reports its version in its cookies; one older than the newest seen is offered that one.
        AppServer.on("gmoyi/check/version/update", c -> {
            long code = parseLong(c.cookie("versioncode"));
            Store s = c.store;
            if (code >= s.latestVersionCode) {
                s.latestVersionCode = code;
                s.latestVersionName = c.cookie("appver") == null ? "" : c.cookie("appver");
                return J.obj("latestVersion", s.latestVersionName, "status", "latest", "explain", "");
            }
            return J.obj("latestVersion", s.latestVersionName, "status", "weak",
                    "explain", "Version " + s.latestVersionName + " is out.");
        });
        AppServer.on("android/upgrade/get", c -> {
            long code = parseLong(c.cookie("versioncode"));
            Store s = c.store;
            boolean newer = code < s.latestVersionCode;
            if (code > s.latestVersionCode) {
                s.latestVersionCode = code;
                s.latestVersionName = c.cookie("appver") == null ? "" : c.cookie("appver");
            }
            return J.obj("androidPackage", newer ? J.obj("code", s.latestVersionCode, "appver", s.latestVersionName,
                            "buildver", "", "md5", "", "downloadUrl", "") : null,
                    "forceUpdate", false, "upgradeTitle", newer ? "Version " + s.latestVersionName : "",
                    "upgradeContent", "", "needPopUp", newer);
        });
    }

    static String regionOf(Store.User u) {
        for (String[] r : REGION_LANGUAGES) {
            if (r[0].equals(u.phoneCode)) {
                return r[1];
            }
        }
        return u.initRegion.isEmpty() ? null : u.initRegion;
    }

    private static String initLanguage(Store.User u) {
        if (!u.language.isEmpty()) {
            return u.language;
        }
        for (String[] r : REGION_LANGUAGES) {
            if (r[0].equals(u.phoneCode)) {
                return r[2];
            }
        }
        return "en-US";
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
