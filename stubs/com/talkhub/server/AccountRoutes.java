// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: accounts and sessions. Phone login takes the URS token that the URS login service (a stand-in in
// stubs/com/netease/loginapi) gives for a correct SMS code, "mobile:<countryCode>-<phone>"; mail login its
// "mail:<address>" token; quick (tourist) login a token this server issues for the device. Third-party sign-in
// (Google, Facebook, Twitter, Snapchat) is not available here and is refused. A login sets the MUSIC_U and MIDDLE_U
// session cookies that the app sends back on every call.
package com.talkhub.server;

import java.util.List;
import java.util.Map;

final class AccountRoutes {
    /** The middle server's login types (MiddleLoginType). */
    static final int TYPE_PHONE = 1;
    static final int TYPE_QUICK = 2;
    static final int TYPE_MAIL = 7;
    /** The app's account types in login method lists (LoginMethod). */
    private static final int ACCOUNT_PHONE = 1;
    private static final int ACCOUNT_FACEBOOK = 11;
    private static final int ACCOUNT_GOOGLE = 12;
    private static final int ACCOUNT_QUICK = 115;

    private static final int NICKNAME_MAX = 20;
    /** The coins for binding a phone, and the setting that marks them taken. */
    private static final int BIND_DONATE_COINS = 100;
    static final String BIND_DONATE = "bindDonate";
    /** The reward box that binding a phone gives, as the intercept check names it. */
    private static final String BIND_REWARD_BOX = "1";

    private AccountRoutes() {
    }

    static void register() {
        AppServer.on("middle/account/cellphone/login", c -> {
            String[] phone = phoneOf(c.need("ursToken"));
            Store.User u = c.store.byPhone(phone[0], phone[1]);
            boolean register = u == null;
            if (register) {
                u = c.store.newUser(Store.STATUS_WAIT_INIT);
                c.store.bindPhone(u, phone[0], phone[1]);
            }
            return login(c, u, register);
        });
        AppServer.on("middle/account/sns/login", c -> {
            int type = c.intParam("type", -1);
            String token = c.need("ursToken");
            Map<String, String> logins = c.store.logins;
            if (type == TYPE_QUICK) {
                String device = c.store.touristTokens.remove(token);
                if (device == null) {
                    throw new Fail(Fail.BAD_REQUEST, "quick login token is not valid");
                }
                return loginBy(c, logins, "quick:" + device);
            }
            if (type == TYPE_MAIL && token.startsWith("mail:") && token.length() > 5) {
                return loginBy(c, logins, token);
            }
            throw new Fail(Fail.BAD_REQUEST, "third-party sign-in is not available");
        });
        AppServer.on("middle/account/anonymous/login", c -> login(c, c.store.newUser(Store.STATUS_ANONYMOUS), true));
        // A tourist login: one URS token per call, good for one login of this device's account.
        AppServer.on("gmoyi/account/tourist/login/ursToken/get", c -> {
            String device = c.cookie("deviceId");
            if (device == null || device.isEmpty()) {
                throw new Fail(Fail.FORBIDDEN, "no device id");
            }
            String token = Store.token();
            c.store.touristTokens.put(token, device);
            return J.obj("ursToken", token, "ssn", device);
        });
        // Renews the session of the account whose cookie the call carries (switching accounts).
        AppServer.on("middle/account/refresh", c -> {
            Store.User u = c.user();
            c.store.logout(c.cookie(Store.SESSION_COOKIE));
            login(c, u, false);
            return null;
        });
        AppServer.on("middle/account/list", c -> {
            Store.User u = c.user();
            List<Object> list = J.list();
            if (!u.phone.isEmpty()) {
                list.add(J.obj("id", Long.parseLong(u.id) * 10 + TYPE_PHONE, "accountName", u.phoneCode + u.phone,
                        "type", TYPE_PHONE, "createTime", u.registerTime,
                        "showName", "+" + u.phoneCode + " " + u.maskedPhone()));
            }
            for (Map.Entry<String, String> e : c.store.logins.entrySet()) {
                if (e.getValue().equals(u.id)) {
                    boolean mail = e.getKey().startsWith("mail:");
                    String name = e.getKey().substring(e.getKey().indexOf(':') + 1);
                    int type = mail ? TYPE_MAIL : TYPE_QUICK;
                    list.add(J.obj("id", Long.parseLong(u.id) * 10 + type, "accountName", name, "type", type,
                            "createTime", u.registerTime, "showName", mail ? name : ""));
                }
            }
            return list;
        });
        AppServer.on("middle/account/mobile/bind", c -> {
            Store.User u = c.user();
            String[] phone = phoneOf(c.need("ursToken"));
            Store.User owner = c.store.byPhone(phone[0], phone[1]);
            if (owner != null && owner != u) {
                throw new Fail(423, "this phone number is bound to another account");
            }
            c.store.bindPhone(u, phone[0], phone[1]);
            return middleUser(u, false);
        });
        AppServer.on("middle/account/inited/mobile/bind", c -> {
            Store.User u = c.user();
            String[] phone = phoneOf(c.need("ursToken"));
            Store.User owner = c.store.byPhone(phone[0], phone[1]);
            if (owner != null && owner != u) {
                return J.obj("bindSuccess", false, "currentUser", middleUser(u, false),
                        "occupiedUser", J.obj("nickname", owner.nickname, "avatarImgUrl", owner.avatarUrl));
            }
            c.store.bindPhone(u, phone[0], phone[1]);
            return J.obj("bindSuccess", true, "currentUser", middleUser(u, false), "occupiedUser", null);
        });
        // The phone may go only while another way to log in stays.
        AppServer.on("middle/account/mobile/unbind", c -> {
            Store.User u = c.user();
            if (u.phone.isEmpty()) {
                throw new Fail(Fail.BAD_REQUEST, "no phone number is bound");
            }
            if (!c.store.logins.containsValue(u.id)) {
                throw new Fail(Fail.FORBIDDEN, "the phone number is the only way to log in");
            }
            c.store.unbindPhone(u);
            return null;
        });
        AppServer.on("middle/account/sns/bind", c -> {
            c.user();
            throw new Fail(Fail.BAD_REQUEST, "third-party sign-in is not available");
        });
        AppServer.on("middle/account/sns/bind-and-login", c -> {
            throw new Fail(Fail.BAD_REQUEST, "third-party sign-in is not available");
        });
        AppServer.on("middle/account/sns/unbind", c -> {
            c.user();
            throw new Fail(Fail.BAD_REQUEST, "no third-party account is bound");
        });
        AppServer.on("gmoyi/maybe/user/list", c -> {
            throw new Fail(Fail.BAD_REQUEST, "third-party sign-in is not available");
        });
        AppServer.on("gmoyi/maybe/user/rebind", c -> {
            throw new Fail(Fail.BAD_REQUEST, "third-party sign-in is not available");
        });
        AppServer.on("middle/user/profile/nickname/check", c -> {
            checkNickname(c, c.need("nickname"), c.userOrNull());
            return c.param("nickname");
        });
        AppServer.on("middle/user/profile/init", c -> {
            initProfile(c, c.user(), c.param("avatarNosKey", c.param("avatarUrl")));
            return null;
        });
        AppServer.on("gmoyi/user/profile/init", c -> {
            Store.User u = c.user();
            String code = c.param("pullNewInviteCode", "");
            Store.User inviter = null;
            if (!code.isEmpty() && !"null".equals(code)) {
                for (Store.User other : c.store.users.values()) {
                    if (other != u && String.valueOf(other.userNo).equals(code)) {
                        inviter = other;
                    }
                }
            }
            initProfile(c, u, c.param("avatarImgNosKey"));
            if (c.param("language") != null) {
                u.language = c.param("language");
            }
            if (inviter != null) {
                u.settings.put("invitedBy", inviter.id);
            }
            boolean badCode = !code.isEmpty() && !"null".equals(code) && inviter == null;
            return J.obj("pullNewCodeErrorMsg", badCode ? "invite code " + code + " is not valid" : null);
        });
        // Phone, Facebook and Google login are offered as full buttons (the Facebook and Google sign-in services refuse
        // on this machine, see the top), and quick login, folded, for a known device.
        AppServer.on("gmoyi/user/logintype/getlist", c -> {
            List<Object> list = J.list();
            list.add(J.obj("accountType", ACCOUNT_PHONE, "sort", 0, "isShadowed", 0, "isFold", 0));
            list.add(J.obj("accountType", ACCOUNT_FACEBOOK, "sort", 1, "isShadowed", 0, "isFold", 0));
            list.add(J.obj("accountType", ACCOUNT_GOOGLE, "sort", 2, "isShadowed", 0, "isFold", 0));
            list.add(J.obj("accountType", ACCOUNT_QUICK, "sort", 3, "isShadowed", c.cookie("deviceId") == null ? 1 : 0,
                    "isFold", 1));
            return J.obj("loginTypeConfigList", list, "configId", 1);
        });
        AppServer.on("gmoyi/user/sms/login/check", c -> {
            String code = c.need("code");
            String number = c.need("number");
            if (!code.matches("\\d{1,4}") || !number.matches("\\d{4,15}")) {
                throw new Fail(Fail.BAD_REQUEST, "not a phone number");
            }
            return null;
        });
        // The captcha service cannot be had here, so no captcha passes.
        AppServer.on("gmoyi/user/verify", c -> J.obj("success", false));
        // The other accounts a phone number logs in to, for "log in another way".
        AppServer.on("gmoyi/user/account/others", c -> {
            Store.User owner = c.store.byPhone(c.param("code", ""), c.param("number", ""));
            List<Object> accounts = J.list();
            List<Object> avatars = J.list();
            if (owner != null) {
                accounts.add(J.obj("accountType", ACCOUNT_PHONE, "sort", 0, "isShadowed", 0, "isFold", 0));
                if (!owner.avatarUrl.isEmpty()) {
                    avatars.add(owner.avatarUrl);
                }
            }
            // number: how many accounts use the phone (one at most here: a phone logs in to one account)
            return J.obj("accounts", accounts, "avatarUrls", avatars, "number", owner == null ? 0 : 1);
        });
        AppServer.on("gmoyi/user/account/list", c -> {
            Store.User u = c.user();
            List<Object> accounts = J.list();
            accounts.add(J.obj("accountName", u.phone.isEmpty() ? null : "+" + u.phoneCode + " " + u.maskedPhone(),
                    "mobile", u.phone.isEmpty() ? null : mobile(u), "accountType", ACCOUNT_PHONE, "sort", 0,
                    "isShadowed", 0, "bind", !u.phone.isEmpty()));
            return J.obj("accounts", accounts);
        });
        AppServer.on("gmoyi/account/login/repetition/get", c -> {
            Store.User u = c.user();
            Store.User other = c.store.byPhone(c.param("code", ""), c.param("number", ""));
            if (other == null || other == u) {
                return J.obj("userId", null, "nickname", null, "avatarImgUrl", null);
            }
            return J.obj("userId", other.id, "nickname", other.nickname, "avatarImgUrl", other.avatarUrl);
        });
        // Whether the user must bind a phone before going on: accounts without one are asked, and may skip;
        // for the others user id "0" tells the app that nothing intercepts, so its flow goes on.
        AppServer.on("gmoyi/account/intercept/check", c -> {
            Store.User u = c.user();
            boolean need = u.phone.isEmpty();
            return J.obj("userId", need ? u.id : "0", "type", c.param("interceptType", ""), "msg", need ? "Bind a phone number" : "",
                    "canSkip", true, "title", need ? "Bind a phone number" : "", "source", need ? 2 : -1,
                    "bonusInfo", need && !u.settings.containsKey(BIND_DONATE) ? BIND_REWARD_BOX : "",
                    "bindType", need ? "bindInit" : "bindDone");
        });
        // Push bind reminders: the device or user that has not bound a phone is shown one, once.
        AppServer.on("gmoyi/push/notlogin/bind", c -> {
            String device = c.cookie("deviceId");
            return bindReminder(device != null && c.store.pushReminded.add("device:" + device));
        });
        AppServer.on("gmoyi/push/login/bind", c -> {
            Store.User u = c.user();
            return bindReminder(u.phone.isEmpty() && c.store.pushReminded.add("user:" + u.id));
        });
        // A phone number whose SMS code was refused as suspicious: counted per number.
        AppServer.on("gmiddle/backend/sms/antiCheat", c -> {
            String mobile = c.param("mobile", c.need("countryCode") + "-" + c.need("phoneNum"));
            c.store.smsAntiCheat.merge(mobile, 1, Integer::sum);
            return null;
        });
        // The reward for binding a phone: offered while it is not taken, taken once the phone is bound.
        AppServer.on("gmoyi/mobile/bind/check", c -> {
            Store.User u = c.user();
            boolean taken = u.settings.containsKey(BIND_DONATE);
            return J.obj("obtainDonate", taken, "title", taken ? "" : "Bind your phone",
                    "subTitle", taken ? "" : "Get " + BIND_DONATE_COINS + " coins for binding a phone number",
                    "tips", taken ? "" : "+" + BIND_DONATE_COINS, "jumpUrl", "", "cancelConfirm", "");
        });
        AppServer.on("gmoyi/mobile/bind/donate", c -> {
            Store.User u = c.user();
            if (u.phone.isEmpty()) {
                throw new Fail(Fail.FORBIDDEN, "no phone number is bound");
            }
            if (u.settings.containsKey(BIND_DONATE)) {
                throw new Fail(Fail.BAD_REQUEST, "the reward is already taken");
            }
            u.settings.put(BIND_DONATE, String.valueOf(System.currentTimeMillis()));
            u.coins += BIND_DONATE_COINS;
            return null;
        });
        // The contents of a reward box: here only the phone-bind reward exists.
        AppServer.on("livestream/reward/rewardbox/core/detail", c -> {
            c.user();
            if (!BIND_REWARD_BOX.equals(c.need("id"))) {
                throw new Fail(Fail.NOT_FOUND, "no such reward box");
            }
            return J.obj("id", Long.parseLong(BIND_REWARD_BOX), "appProductType", 0, "coverImgUrl", "",
                    "name", "Bind your phone", "descStr", BIND_DONATE_COINS + " coins for binding a phone number",
                    "resource", List.of(J.obj("id", 1L, "name", "Coins", "worthUnit", BIND_DONATE_COINS, "imgUrl", "",
                            "resValue", String.valueOf(BIND_DONATE_COINS), "desc", BIND_DONATE_COINS + " coins")));
        });
        AppServer.on("gmoyi/user/baned/info/get", c -> {
            Store.User u = c.userOrNull();
            long left = u == null ? 0 : Math.max(0, u.bannedUntil - System.currentTimeMillis());
            return J.obj("userId", u == null ? null : u.id, "banned", left > 0, "reason", left > 0 ? u.banReason : "",
                    "expiredDuration", left);
        });
    }

    /** The country code and number of a URS phone token. */
    private static String[] phoneOf(String ursToken) {
        if (!ursToken.startsWith("mobile:")) {
            throw new Fail(Fail.BAD_REQUEST, "not a phone token");
        }
        String rest = ursToken.substring("mobile:".length());
        int dash = rest.indexOf('-');
        String[] phone = dash < 0 ? null : new String[]{rest.substring(0, dash), rest.substring(dash + 1)};
        if (phone == null || !phone[0].matches("\\d{1,4}") || !phone[1].matches("\\d{4,15}")) {
            throw new Fail(Fail.BAD_REQUEST, "not a phone token");
        }
        return phone;
    }

    private static Object loginBy(Call c, Map<String, String> logins, String key) {
        Store.User u = c.store.get(logins.get(key));
        boolean register = u == null;
        if (register) {
            u = c.store.newUser(Store.STATUS_WAIT_INIT);
            logins.put(key, u.id);
        }
        return login(c, u, register);
    }

    private static Object login(Call c, Store.User u, boolean register) {
        String token = c.store.login(u);
        c.setCookie(Store.SESSION_COOKIE, token, false);
        c.setCookie(Store.MIDDLE_COOKIE, token, false);
        return middleUser(u, register);
    }

    static Map<String, Object> middleUser(Store.User u, boolean register) {
        return J.obj("hasMobile", !u.phone.isEmpty(), "userId", u.id, "status", u.status, "redirectUrl", null,
                "register", register, "loginFollowUpAction", 0, "loginFollowUpUrl", "");
    }

    static Map<String, Object> mobile(Store.User u) {
        return J.obj("code", u.phoneCode, "number", u.phone, "empty", u.phone.isEmpty(),
                "china", "86".equals(u.phoneCode),
                "mobileStr", u.maskedPhone(), "mobileStrWithCode", "+" + u.phoneCode + " " + u.maskedPhone(),
                "sensitiveMobile", u.maskedPhone());
    }

    private static Object bindReminder(boolean show) {
        return J.obj("show", show, "title", show ? "Bind your phone" : null,
                "content", show ? "Keep your account safe." : null);
    }

    private static void checkNickname(Call c, String nickname, Store.User self) {
        String name = nickname.trim();
        if (name.isEmpty() || name.length() > NICKNAME_MAX) {
            throw new Fail(Fail.BAD_REQUEST, "a nickname has 1 to " + NICKNAME_MAX + " characters");
        }
        if (c.store.nicknameTaken(name, self)) {
            throw new Fail(Fail.BAD_REQUEST, "this nickname is taken");
        }
    }

    /** Sets what the new user filled in; the account is then complete. */
    private static void initProfile(Call c, Store.User u, String avatar) {
        String nickname = c.need("nickname");
        checkNickname(c, nickname, u);
        int gender = c.intParam("gender", 0);
        if (gender != Store.MALE && gender != Store.FEMALE) {
            throw new Fail(Fail.BAD_REQUEST, "gender is 1 or 2");
        }
        u.nickname = nickname.trim();
        u.gender = gender;
        u.birthday = c.longParam("birthday", u.birthday);
        if (avatar != null && !avatar.isEmpty() && !"null".equals(avatar)) {
            u.avatarUrl = AppServer.resourceUrl(avatar);
        }
        u.status = Store.STATUS_NORMAL;
    }
}
