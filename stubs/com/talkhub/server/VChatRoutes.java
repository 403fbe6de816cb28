// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: one-to-one voice and video calls. A call opens a channel with an RTC token for each side; the
// callee finds the call by asking whether it is being called, then answers or refuses it; either side hangs up.
// A user in a call cannot be called, and a user who has blocked the other cannot be reached.
package com.talkhub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VChatRoutes {
    /** Call types as the app sends them: voice and video, and the same two from matching. */
    static final int AUDIO = 1000;
    static final int VIDEO = 2000;

    static final int CALLING = 1;
    static final int TALKING = 2;
    static final int ENDED = 3;

    /** A call between two users on one channel (Store.converses). */
    static final class Converse {
        final String channel;
        final String callerId;
        final String calleeId;
        final int type;
        final int supplier;
        final Map<String, String> tokens = new LinkedHashMap<>();
        int state = CALLING;
        final long startTime = System.currentTimeMillis();
        /** Reports sent about this call, in order: "<userId>:<kind>:<type>". */
        final List<String> reports = new ArrayList<>();

        Converse(String channel, String callerId, String calleeId, int type, int supplier) {
            this.channel = channel;
            this.callerId = callerId;
            this.calleeId = calleeId;
            this.type = type;
            this.supplier = supplier;
            tokens.put(callerId, Store.token());
            tokens.put(calleeId, Store.token());
        }

        boolean joins(String userId) {
            return callerId.equals(userId) || calleeId.equals(userId);
        }
    }

    private VChatRoutes() {
    }

    static void register() {
        // Whether the caller may call the target: both exist, differ and have not blocked each other.
        AppServer.on("gmoyi/realtime/converse/precheck", c -> {
            Store.User me = c.user();
            Store.User target = reachable(c, me, c.need("targetUserId"));
            Map<String, Object> unlocked = J.obj("unlocked", true, "charge", 0, "intimacyThreshold", null,
                    "callAuthStatus", null, "freeTime", 0, "income", "0");
            return J.obj("audioCheckInfo", unlocked, "videoCheckInfo", unlocked,
                    "beCalledUserInfo", J.obj("userId", target.id, "userName", target.nickname, "userGender", target.gender,
                            "userAge", target.age(), "userNo", target.userNo, "userAvatar", target.avatarUrl,
                            "userCity", target.city, "userConstellation", "", "userJob", target.job),
                    "supplier", c.intParam("supplier", 1));
        });
        AppServer.Route dial = c -> {
            Store.User me = c.user();
            Store.User target = reachable(c, me, c.need("targetUserId"));
            if (busy(c, me.id) != null) {
                throw new Fail(Fail.BAD_REQUEST, "you are already in a call");
            }
            if (busy(c, target.id) != null) {
                throw new Fail(Fail.BAD_REQUEST, "the user is in another call");
            }
            int type = c.intParam("type", VIDEO);
            Converse v = new Converse("vc" + (c.store.nextConverseId++), me.id, target.id, type, c.intParam("supplier", 1));
            c.store.converses.put(v.channel, v);
            return J.obj("token", v.tokens.get(me.id), "channel", v.channel);
        };
        AppServer.on("gmoyi/realtime/converse/request", dial);
        AppServer.on("gmoyi/realtime/converse/invite", dial);
        // The call that is ringing for the caller of this request, if any.
        AppServer.on("gmoyi/realtime/converse/being/called", c -> {
            Store.User me = c.user();
            for (Converse v : c.store.converses.values()) {
                if (v.state == CALLING && v.calleeId.equals(me.id)) {
                    Store.User from = c.store.need(v.callerId);
                    return J.obj("beingCalled", true, "channel", v.channel, "thatUserId", from.id,
                            "thatUserNo", from.userNo, "thatUserName", from.nickname, "thatUserAge", from.age(),
                            "thatUserGender", from.gender, "thatUserAvatar", from.avatarUrl, "type", v.type,
                            "thatUserCity", from.city, "thatUserConstellation", "", "thatUserJob", from.job,
                            "supplier", v.supplier, "price", "", "receivePrice", "", "freeTime", 0, "targetUserType", 0);
                }
            }
            return null;
        });
        AppServer.on("gmoyi/realtime/converse/answer", c -> {
            Store.User me = c.user();
            Converse v = ringing(c, me, c.need("fromUserId"));
            v.state = TALKING;
            return J.obj("token", v.tokens.get(me.id), "channel", v.channel);
        });
        AppServer.on("gmoyi/realtime/converse/refuse", c -> {
            Store.User me = c.user();
            ringing(c, me, c.need("targetUserId")).state = ENDED;
            return null;
        });
        AppServer.on("gmoyi/realtime/converse/hangup", c -> {
            Store.User me = c.user();
            Converse v = converse(c, me);
            if (v.state != ENDED) {
                v.state = ENDED;
            }
            return null;
        });
        // A fresh RTC token for the caller's side of a call that is still open.
        AppServer.on("gmoyi/realtime/converse/token/update", c -> {
            Store.User me = c.user();
            Converse v = converse(c, me);
            if (v.state == ENDED) {
                throw new Fail(Fail.BAD_REQUEST, "the call has ended");
            }
            v.tokens.put(me.id, Store.token());
            return J.obj("token", v.tokens.get(me.id), "channel", v.channel);
        });
        AppServer.on("gmoyi/realtime/rtc/report", c -> {
            Store.User me = c.user();
            converse(c, me).reports.add(me.id + ":rtc:" + c.need("type"));
            return null;
        });
        AppServer.on("gmoyi/realtime/match/face", c -> {
            Store.User me = c.user();
            converse(c, me).reports.add(me.id + ":face:" + c.intParam("type", 0));
            return null;
        });
        AppServer.on("gmoyi/realtime/guide/report", c -> {
            Store.User me = c.user();
            Converse v = c.store.converses.get(c.param("channel", ""));
            if (v != null && v.joins(me.id)) {
                v.reports.add(me.id + ":guide:" + c.param("type", ""));
            }
            return null;
        });
        // The beauty filters and stickers this server offers: none are stored here.
        AppServer.on("gmoyi/beauty/camera/config/get", c -> {
            c.user();
            return J.obj("filter", J.list(), "sticker", J.list());
        });
        AppServer.on("gmoyi/user/feedback/add", c -> {
            Store.User me = c.user();
            Map<String, String> f = new LinkedHashMap<>();
            f.put("userId", me.id);
            f.put("title", c.param("title", ""));
            f.put("content", c.need("content"));
            f.put("mobile", c.param("mobile", ""));
            f.put("tag", c.param("tag", ""));
            c.store.feedbacks.add(f);
            return null;
        });
    }

    /** The target of a call, refused when it is the caller or either has blocked the other. */
    private static Store.User reachable(Call c, Store.User me, String targetId) {
        Store.User target = c.store.need(targetId);
        if (target.id.equals(me.id)) {
            throw new Fail(Fail.BAD_REQUEST, "you cannot call yourself");
        }
        if (target.blacklist.contains(me.id) || me.blacklist.contains(target.id)) {
            throw new Fail(Fail.FORBIDDEN, "the user cannot be reached");
        }
        return target;
    }

    /** Whether the user takes part in an open call. */
    static boolean inCall(Call c, String userId) {
        return busy(c, userId) != null;
    }

    /** The open call the user takes part in, or null. */
    private static Converse busy(Call c, String userId) {
        for (Converse v : c.store.converses.values()) {
            if (v.state != ENDED && v.joins(userId)) {
                return v;
            }
        }
        return null;
    }

    /** The call named by the "channel" parameter, refused unless the user takes part in it. */
    private static Converse converse(Call c, Store.User me) {
        Converse v = c.store.converses.get(c.need("channel"));
        if (v == null || !v.joins(me.id)) {
            throw new Fail(Fail.NOT_FOUND, "no call " + c.param("channel"));
        }
        return v;
    }

    /** The call ringing for the user from that caller, refused when it no longer rings. */
    private static Converse ringing(Call c, Store.User me, String callerId) {
        Converse v = converse(c, me);
        if (!v.calleeId.equals(me.id) || !v.callerId.equals(callerId)) {
            throw new Fail(Fail.BAD_REQUEST, "the call was not made to you");
        }
        if (v.state != CALLING) {
            throw new Fail(Fail.BAD_REQUEST, "the call is no longer ringing");
        }
        return v;
    }
}
