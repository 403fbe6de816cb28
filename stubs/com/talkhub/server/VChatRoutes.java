// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: one-to-one voice and video calls. A call opens a channel with an RTC token for each side; the
// callee is told of it over IM or finds it by asking whether it is being called, then answers or refuses it; either
// side hangs up. On an answer both sides enter the RTC channel (the RTC stand-in's media server, for the side that
// runs no engine here) and the caller is told to join; on a hangup or refusal the other side is told and both leave.
// A user in a call cannot be called, and a user who has blocked the other cannot be reached. A call to a woman from
// a man costs him coins by the minute, each minute paid at its start from the moment the call connects: he is told
// when his coins will not pay for the next minute, and the call ends when its paid time runs out.
package com.talkhub.server;

import com.netease.lava.nertc.sdk.NERtc;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class VChatRoutes {
    /** Call types as the app sends them: voice and video, and the same two from matching. */
    static final int AUDIO = 1000;
    static final int VIDEO = 2000;

    static final int CALLING = 1;
    static final int TALKING = 2;
    static final int ENDED = 3;

    /** IM notices of a call (RTCMessage types): hung up or refused, incoming, join the channel. */
    private static final int HANG_UP = 5001;
    private static final int INCOMING = 5002;
    private static final int JOIN_CHANNEL = 5003;
    private static final int BALANCE_TIP = 5004;
    /** Coins a minute of a voice and a video call cost, where a call costs (price). */
    static final int AUDIO_PRICE = 30;
    static final int VIDEO_PRICE = 60;
    private static final long MINUTE = 60_000L;
    /** BalanceTipMessage showType: the balance runs out after the time given (period, ms). */
    private static final int TIP_RUNS_OUT = 2;
    /** Counts the paid minutes of calls. */
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "app-server-call-clock");
        t.setDaemon(true);
        return t;
    });
    /** HangUpMessage reasons. */
    private static final int REASON_HANGUP = 2;
    private static final int REASON_REFUSED = 3;
    private static final int REASON_COINS = 4;

    /** A call between two users on one channel (Store.converses). */
    static final class Converse {
        final String channel;
        final String callerId;
        final String calleeId;
        final int type;
        final int supplier;
        final Map<String, String> tokens = new LinkedHashMap<>();
        int state = CALLING;
        /** Coins a minute the caller pays; when the paid time of the call ends (ms). */
        final int price;
        long paidUntil;
        final long startTime = System.currentTimeMillis();
        /** When the callee answered and when the call ended (0 until then), and whether the callee refused it. */
        long answerTime;
        long endTime;
        boolean refused;
        /** Reports sent about this call, in order: "<userId>:<kind>:<type>". */
        final List<String> reports = new ArrayList<>();

        Converse(String channel, String callerId, String calleeId, int type, int supplier) {
            this(channel, callerId, calleeId, type, supplier, 0);
        }

        Converse(String channel, String callerId, String calleeId, int type, int supplier, int price) {
            this.channel = channel;
            this.callerId = callerId;
            this.calleeId = calleeId;
            this.type = type;
            this.supplier = supplier;
            this.price = price;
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
            return J.obj("audioCheckInfo", unlocked(price(me, target, AUDIO)),
                    "videoCheckInfo", unlocked(price(me, target, VIDEO)),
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
            Converse v = new Converse("vc" + (c.store.nextConverseId++), me.id, target.id, type, c.intParam("supplier", 1),
                    price(me, target, type));
            c.store.converses.put(v.channel, v);
            ImServer.push(target, INCOMING, incoming(c, v));
            return J.obj("token", v.tokens.get(me.id), "channel", v.channel);
        };
        AppServer.on("gmoyi/realtime/converse/request", dial);
        AppServer.on("gmoyi/realtime/converse/invite", dial);
        // The call that is ringing for the caller of this request, if any.
        AppServer.on("gmoyi/realtime/converse/being/called", c -> {
            Store.User me = c.user();
            for (Converse v : c.store.converses.values()) {
                if (v.state == CALLING && v.calleeId.equals(me.id)) {
                    Map<String, Object> called = incoming(c, v);
                    called.put("beingCalled", true);
                    return called;
                }
            }
            return null;
        });
        // The callee answers; the app names itself as the one the answer is from.
        AppServer.on("gmoyi/realtime/converse/answer", c -> {
            Store.User me = c.user();
            if (!me.id.equals(c.need("fromUserId"))) {
                throw new Fail(Fail.BAD_REQUEST, "the answer is not from you");
            }
            Converse v = ringing(c, me, converse(c, me).callerId);
            v.state = TALKING;
            v.answerTime = System.currentTimeMillis();
            // both sides join the channel now: the callee's engine, and the caller's once told to
            Store.User caller = c.store.need(v.callerId);
            NERtc.enterChannel(v.channel, caller.userNo, v.type >= VIDEO);
            NERtc.enterChannel(v.channel, me.userNo, v.type >= VIDEO);
            ImServer.push(caller, JOIN_CHANNEL, J.obj("channel", v.channel, "token", v.tokens.get(caller.id),
                    "type", v.type, "thatUserId", me.id, "thatUserNo", me.userNo, "timestamp", System.currentTimeMillis()));
            if (v.price > 0) {
                v.paidUntil = System.currentTimeMillis();
                charge(c.store, v);
            }
            return J.obj("token", v.tokens.get(me.id), "channel", v.channel);
        });
        AppServer.on("gmoyi/realtime/converse/refuse", c -> {
            Store.User me = c.user();
            Converse v = ringing(c, me, c.need("targetUserId"));
            end(c.store, v, me, REASON_REFUSED);
            return null;
        });
        AppServer.on("gmoyi/realtime/converse/hangup", c -> {
            Store.User me = c.user();
            Converse v = converse(c, me);
            if (v.state != ENDED) {
                end(c.store, v, me, REASON_HANGUP);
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

    /** What the callee is told of a call made to it (IncomingCallMessage, and the answer of being/called). */
    private static Map<String, Object> incoming(Call c, Converse v) {
        Store.User from = c.store.need(v.callerId);
        return J.obj("channel", v.channel, "thatUserId", from.id, "thatUserImAccId", from.id,
                "thatUserNo", from.userNo, "thatUserName", from.nickname, "thatUserAge", from.age(),
                "thatUserGender", from.gender, "thatUserAvatar", from.avatarUrl, "type", v.type,
                "thatUserCity", from.city, "thatUserConstellation", "", "thatUserJob", from.job,
                "supplier", v.supplier, "price", "", "receivePrice", "", "freeTime", 0, "targetUserType", 0,
                "timestamp", System.currentTimeMillis());
    }

    /** What the caller may do before a call of that price (CallUnlockInfo). */
    private static Map<String, Object> unlocked(int price) {
        return J.obj("unlocked", true, "charge", price, "intimacyThreshold", null, "callAuthStatus", null,
                "freeTime", 0, "income", "0");
    }

    /** Coins a minute the caller pays for a call of that type to the target: a man calling a woman pays. */
    private static int price(Store.User caller, Store.User target, int type) {
        if (target.gender != Store.FEMALE || caller.gender != Store.MALE) {
            return 0;
        }
        return type >= VIDEO ? VIDEO_PRICE : AUDIO_PRICE;
    }

    /**
     * At the start of a minute of a connected call: the caller pays it, or the call ends when his coins do not; when
     * they will not pay the minute after, he is told when they run out. The next minute is counted when this one ends.
     */
    private static void charge(Store store, Converse v) {
        Store.User caller = store.need(v.callerId);
        if (caller.coins < v.price) {
            Store.User callee = store.need(v.calleeId);
            end(store, v, callee, REASON_COINS);
            ImServer.push(callee, HANG_UP, J.obj("channel", v.channel, "type", v.type, "reason", REASON_COINS,
                    "thatUserId", caller.id, "thatUserNo", caller.userNo, "timestamp", System.currentTimeMillis()));
            return;
        }
        caller.coins -= v.price;
        v.paidUntil += MINUTE;
        if (caller.coins < v.price) {
            ImServer.push(caller, BALANCE_TIP, J.obj("channel", v.channel, "type", v.type, "showType", TIP_RUNS_OUT,
                    "period", v.paidUntil - System.currentTimeMillis(), "timestamp", System.currentTimeMillis()));
        }
        CLOCK.schedule(() -> {
            synchronized (store) {
                if (AppServer.store() == store && v.state == TALKING) {
                    charge(store, v);
                }
            }
        }, Math.max(0, v.paidUntil - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
    }

    /** Ends the call by the user's hangup or refusal: the other side is told, and both leave the channel. */
    private static void end(Store store, Converse v, Store.User me, int reason) {
        v.state = ENDED;
        v.endTime = System.currentTimeMillis();
        v.refused = reason == REASON_REFUSED;
        Store.User other = store.need(v.callerId.equals(me.id) ? v.calleeId : v.callerId);
        ImServer.push(other, HANG_UP, J.obj("channel", v.channel, "type", v.type, "reason", reason,
                "thatUserId", me.id, "thatUserNo", me.userNo, "timestamp", System.currentTimeMillis()));
        NERtc.exitChannel(v.channel, me.userNo, 0);
        NERtc.exitChannel(v.channel, other.userNo, 0);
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
