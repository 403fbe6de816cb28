// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: what the session list and the one-to-one chat ask about their contacts. The contacts' details and
// online state come from the users the server knows; intimacy counts the one-to-one messages the IM server took
// between the two users, and each rise is told to both; reading a chat records when the caller last read it; the
// calling list lists the caller's calls
// and a call the caller missed lights its red dot; the chat's user card comes from the profile, its gift wall from the
// gifts sent between the two. The chat's and gift panel's operator settings (next-chat tactic, reply topics, task
// rewards, prize wheel, gift boxes, voice first, CP cottage pendant, turntable) and what needs income or free minutes
// the server does not give answer their "none set up" form: this server has no operators' setup behind them.
package com.talkhub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MessageRoutes {
    /** Session types as the app sends them in a contact query. */
    private static final int SESSION_P2P = 0;

    private MessageRoutes() {
    }

    static void register() {
        // The details of the contacts of the caller's session list: each known one-to-one contact, with whether it has
        // answered the caller and the intimacy between them. Team contacts and unknown users are left out.
        AppServer.on("middle/im/contact/list", c -> {
            Store.User me = c.user();
            List<Object> out = new ArrayList<>();
            for (Object o : J.readList(c.need("contactList"))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> query = o instanceof Map ? (Map<String, Object>) o : J.obj();
                if (J.num(query, "sessionType", SESSION_P2P) != SESSION_P2P) {
                    continue;
                }
                Store.User u = c.store.get(J.str(query, "contactId", ""));
                if (u == null) {
                    continue;
                }
                boolean replied = count(c.store, u.id, me.id) > 0;
                Map<String, Object> ext = J.obj("intimacy", intimacy(c.store, me, u), "online", u.online(),
                        "isTargetUserReply", replied, "isSessionExist", replied || count(c.store, me.id, u.id) > 0);
                out.add(J.obj("contactId", u.id, "sessionType", SESSION_P2P, "userInfo", middleUser(u),
                        "birthday", String.valueOf(u.birthday), "bizExtInfo", J.write(ext),
                        "lastOnlineTime", u.lastActive, "lastOfflineTime", u.lastOffline, "reply", replied));
            }
            return out;
        });
        // The intimacy between the caller and one user.
        AppServer.on("gmoyi/intimacy/chat/get", c -> {
            Store.User me = c.user();
            Store.User u = c.target("userId");
            return J.obj("targetUserId", u.id, "newIntimacy", intimacy(c.store, me, u), "increasedIntimacy", 0);
        });
        // The online state of the users asked about (userIdJson: a JSON array of ids); unknown ids are left out.
        AppServer.on("gmoyi/user/status/online", c -> {
            c.user();
            List<Object> status = new ArrayList<>();
            for (String id : c.listParam("userIdJson")) {
                Store.User u = c.store.get(id);
                if (u != null) {
                    status.add(J.obj("userId", u.id, "online", u.online(), "latestOnlineTime", u.lastActive,
                            "latestOfflineTime", u.lastOffline));
                }
            }
            return J.obj("status", status);
        });
        // The caller has read the chat with chatUserId: the time is kept with the caller's settings.
        AppServer.on("gmoyi/chat/read/notify", c -> {
            Store.User me = c.user();
            Store.User u = c.target("chatUserId");
            me.settings.put("chatRead." + u.id, String.valueOf(System.currentTimeMillis()));
            return null;
        });
        // Where the caller met a matchmaker (source): the latest one is kept with the caller's settings.
        AppServer.on("gmoyi/matchmaker/touch/point", c -> {
            Store.User me = c.user();
            me.settings.put("matchmakerTouchPoint", c.need("source"));
            return null;
        });
        // How the chat helps a woman move on to her next chat (QuickResponse.tactics): "normal", no jump. The other
        // tactic ("JF") follows an operators' strategy this server has none of.
        AppServer.on("gmoyi/chat/im/next", c -> {
            c.user();
            return J.obj("tactics", "normal");
        });
        // The common topics offered as replies: the operators set none up on this server.
        AppServer.on("gmoyi/matchtopic/common/list", c -> J.obj("common", J.list()));
        // The coins the chat's profile tasks (filling in the profile, uploading a photo, the real-person check) pay:
        // this server rewards none of them, so there is no list.
        AppServer.on("gmoyi/user/popup/task/list", c -> {
            c.user();
            return J.list();
        });
        // The gift panel's prize wheel entry: no wheel is set up on this server, so it is off.
        AppServer.on("gmoyi/activity/prizewheel/icon", c -> J.obj("show", false));
        // The gift boxes (BoxGiftConfig): none of the gifts on sale (PartyRoutes.GIFTS) is a box.
        AppServer.on("gmoyi/gift/resource/config", c -> null);
        // The caller's calls, newest first: the other side, and the call's type, start, length in seconds and how it
        // ended (as the app reads a call's end: a call taken ended normally; one not taken was, for its callee, refused
        // or not answered, and for its caller not connected).
        AppServer.on("gmoyi/realtime/converse/records", c -> {
            Store.User me = c.user();
            List<Object> out = new ArrayList<>();
            for (VChatRoutes.Converse v : c.store.converses.values()) {
                Store.User u = v.joins(me.id) ? c.store.get(v.callerId.equals(me.id) ? v.calleeId : v.callerId) : null;
                if (u == null) {
                    continue;
                }
                long end = v.endTime > 0 ? v.endTime : System.currentTimeMillis();
                String state = v.answerTime > 0 ? "NORMAL"
                        : !v.calleeId.equals(me.id) ? "NO_RESPONSE" : v.refused ? "REJECT" : "NO_ANSWER";
                out.add(0, J.obj("userInfo", ProfileRoutes.userInfo(u), "userBase", ProfileRoutes.userBase(u, me),
                        "loginStatus", J.obj("userId", u.id, "online", u.online(), "latestOnlineTime", u.lastActive,
                                "latestOfflineTime", u.lastOffline),
                        "chatInfo", J.obj("type", String.valueOf(v.type), "beginTime", v.startTime,
                                "duration", v.answerTime > 0 ? (end - v.answerTime) / 1000 : 0, "state", state)));
            }
            return c.page(out);
        });
        // The calls tab's red dot: the caller's newest call that ended without the caller taking or refusing it.
        AppServer.on("gmoyi/realtime/converse/redpoint", c -> {
            Store.User me = c.user();
            Map<String, Object> missed = null;
            for (VChatRoutes.Converse v : c.store.converses.values()) {
                if (v.calleeId.equals(me.id) && v.state == VChatRoutes.ENDED && v.answerTime == 0 && !v.refused) {
                    missed = J.obj("type", String.valueOf(v.type), "duration", 0, "beginTime", v.startTime,
                            "state", "NO_ANSWER", "userType", 0);
                }
            }
            return J.obj("missedCalls", missed);
        });
        // The free video minutes a man has with targetUserId: this server gives none (its calls are paid by the
        // minute, VChatRoutes), so there is none left and none expired.
        AppServer.on("gmoyi/chat/video/free", c -> {
            c.user();
            c.target("targetUserId");
            return J.obj("freeVideoTime", 0, "hasExpireFreeCall", false);
        });
        // Whether the chat opens on voice input first: an operators' choice this server has none of, so no.
        AppServer.on("gmoyi/chat/prior/voice/send", c -> {
            c.user();
            return J.obj("prior", false);
        });
        // The card of userId the chat shows atop its first message, from the user's profile: age, gender, height,
        // job and place (commonFeature type 1, a location). The server keeps no album and no topics for a user.
        AppServer.on("gmoyi/user/im/card/detail", c -> {
            Store.User me = c.user();
            Store.User u = c.target("userId");
            String place = !u.city.isEmpty() ? u.city : u.country;
            return J.obj("avatarImgUrl", u.avatarUrl, "recommendTopicList", null, "job", u.job,
                    "age", String.valueOf(u.age()), "gender", u.gender, "height", u.height,
                    "commonFeature", place.isEmpty() ? null : J.obj("type", 1, "needColor", 0, "content", place),
                    "album", null, "location", ProfileRoutes.location(u, me), "middleEastCountry", "20".equals(u.phoneCode));
        });
        // The gift wall of targetUserId as the chat shows it: the gifts on sale (PartyRoutes.GIFTS, in their order)
        // that the IM server took a one-to-one gift message of between the caller and that user, each lit; none
        // before they exchange one. The gifts have no pictures on this server, so no icon address.
        AppServer.on("gmoyi/gift/icon/list", c -> {
            Store.User me = c.user();
            Store.User u = c.target("targetUserId");
            List<String> lit = new ArrayList<>();
            for (Store.Message m : c.store.messages) {
                if ((m.from.equals(me.id) && m.to.equals(u.id)) || (m.from.equals(u.id) && m.to.equals(me.id))) {
                    Map<String, Object> attach = m.content.startsWith("{") ? J.read(m.content) : null;
                    @SuppressWarnings("unchecked")
                    Map<String, Object> content = attach != null && attach.get("content") instanceof Map
                            ? (Map<String, Object>) attach.get("content") : null;
                    if (content != null && "gift".equals(J.str(content, "type", ""))) {
                        Map<String, Object> sent = J.read(J.str(content, "content", ""));
                        @SuppressWarnings("unchecked")
                        Map<String, Object> gift = sent != null && sent.get("gift") instanceof Map
                                ? (Map<String, Object>) sent.get("gift") : null;
                        lit.add(J.str(gift, "id", ""));
                    }
                }
            }
            List<Object> out = new ArrayList<>();
            for (Object[] g : PartyRoutes.GIFTS) {
                if (lit.contains(String.valueOf(g[0]))) {
                    out.add(J.obj("url", "", "light", true));
                }
            }
            return out;
        });
        // The chat's CP cottage pendant (its picture and link) is an operators' activity this server does not run:
        // not shown, nothing to light up.
        AppServer.on("gmoyi/activity/cp/pendent/get", c -> {
            c.user();
            c.target("targetUserId");
            return J.obj("imgUrl", "", "linkInfo", "", "name", "", "notice", false, "unlock", false, "enable", false);
        });
        // The gift panel's gashapon (turntable) entry: no turntable is set up on this server.
        AppServer.on("gmoyi/intimate/list/turntable/get", c -> {
            c.user();
            return null;
        });
        // The gift panel's tip to exchange income for coins: this server pays no income (MineRoutes), so there is
        // nothing to exchange and no tip.
        AppServer.on("gmoyi/finance/exchange/coin/tips/get", c -> {
            Store.User me = c.user();
            return J.obj("gender", me.gender, "show", false, "exchangeCoinsAmount", 0, "userCoinsAmount", me.coins);
        });
    }

    /** A contact's details as the middle server gives them. */
    private static Map<String, Object> middleUser(Store.User u) {
        return J.obj("userId", u.id, "imAccId", u.id, "nickName", u.nickname, "avatarImgUrl", u.avatarUrl,
                "age", u.age(), "gender", u.gender, "birthday", u.birthday, "registerTime", u.registerTime,
                "realMan", 0, "language", u.language, "realPersonGender", 0, "signature", u.signature,
                "constellation", "");
    }

    /** One point of intimacy for each one-to-one message between a and b, in either direction, in the hundredths the app reads. */
    static long intimacy(Store s, Store.User a, Store.User b) {
        return (count(s, a.id, b.id) + count(s, b.id, a.id)) * 100;
    }

    /** The IM server tells both users of the intimacy that a message between them added (4301, IntimacyMsg). */
    static void intimacyRose(Store s, Store.User a, Store.User b) {
        long now = intimacy(s, a, b);
        ImServer.push(a, 4301, J.obj("targetUserId", b.id, "newIntimacy", now, "increasedIntimacy", 100));
        ImServer.push(b, 4301, J.obj("targetUserId", a.id, "newIntimacy", now, "increasedIntimacy", 100));
    }

    /** How many one-to-one messages the IM server took from one user to another. */
    private static int count(Store s, String from, String to) {
        int n = 0;
        for (Store.Message m : s.messages) {
            if (m.from.equals(from) && m.to.equals(to)) {
                n++;
            }
        }
        return n;
    }
}
