// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the home lists (online, nearby, goddess, high quality, suggestions), the entrances and the user's
// location. Every list holds the other users the caller has not blocked and who have not blocked the caller, filtered
// and ordered by what the server knows of them. Matching: private-room matching finds a partner and tells both; a
// voice or video match request is paired with a partner's open one (or invites partners to match), and both are told;
// home's guide shows the requests waiting.
// The TV wall on the home screen shows the gifts sent in rooms.
package com.talkhub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HomeRoutes {
    /** Users this close count as being in the same city, in km. */
    static final double CITY_RADIUS = 50;
    /** The home type that turns on the recommend tab (HomeViewModel). */
    private static final int TYPE_RCMD_TAB = 150;
    /** JoinMode.None: a suggested room is entered without taking a mic. */
    private static final int JOIN_NONE = 1;
    /** The coins of a daily sign-in. */
    static final int SIGN_COINS = 10;
    /** Private-room matching: how long the app keeps asking, how often, and the countdown before the room. */
    private static final int MATCH_WAIT_SECONDS = 30;
    private static final int MATCH_POLL_SECONDS = 3;
    private static final int MATCH_ENTER_SECONDS = 3;
    /** The pre-check code that stops matching with a tip (UserAuthStep). */
    private static final int MATCH_NOBODY = 10013;
    /** The IM notification type that tells a user of a voice or video match (MatchSuccessMessage). */
    private static final int MATCH_SUCCESS = 5007;
    /** The IM notifications of private-room matching: a partner found (MatchSuccessMessage, source 3). */
    private static final int PRIVACY_MATCH_SUCCESS = 119007;
    private static final int PRIVACY_MATCH_SOURCE = 3;
    /** The IM notification that invites a user to a voice or video match someone is waiting for (FaceMatchNotifyMessage). */
    private static final int FACE_MATCH_NOTIFY = 5207;
    private static final int FACE_MATCH_SOURCE = 1;

    /** An open match request (Store.matches). */
    static final class Match {
        final long id;
        final String userId;
        final int type;
        final long start;
        /** Where the request came from, as the app sends it (1: a face-match invite, 2: an order, 0: the match page). */
        int source;

        Match(long id, String userId, int type, long start) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.start = start;
        }
    }

    /** A TV wall message: a notice as the app reads it (TvWall), and when it went up, each later than the one before. */
    static final class WallMessage {
        final long time;
        final Map<String, Object> notice;

        WallMessage(long time, Map<String, Object> notice) {
            this.time = time;
            this.notice = notice;
        }
    }

    private HomeRoutes() {
    }

    static void register() {
        AppServer.on("gmoyi/home/rcmd/online", c -> {
            Store.User me = c.user();
            List<Store.User> users = others(c, me, true);
            users.removeIf(u -> !u.online());
            users.sort(Comparator.comparingLong((Store.User u) -> u.lastActive).reversed());
            return c.page(items(users, me));
        });
        AppServer.on("gmoyi/home/rcmd/city", c -> {
            Store.User me = c.user();
            if (!me.hasLocation) {
                return c.page(new ArrayList<>());
            }
            List<Store.User> users = others(c, me, true);
            users.removeIf(u -> !u.hasLocation || km(u, me) > CITY_RADIUS);
            users.sort(Comparator.comparingDouble(u -> km(u, me)));
            return c.page(items(users, me));
        });
        AppServer.on("gmoyi/home/rcmd/goddess", c -> {
            Store.User me = c.user();
            List<Store.User> users = others(c, me, true);
            users.removeIf(u -> u.gender != Store.FEMALE);
            users.sort(Comparator.comparingLong((Store.User u) -> u.score).reversed());
            return c.page(items(users, me));
        });
        AppServer.on("gmoyi/home/rcmd/highQuality", c -> {
            Store.User me = c.user();
            List<Store.User> users = highQuality(c, me);
            return c.page(items(users, me));
        });
        AppServer.on("gmoyi/home/suggest", c -> {
            Store.User me = c.user();
            List<Store.User> users = others(c, me, false);
            users.removeIf(u -> !u.online() || u.avatarUrl.isEmpty());
            List<Object> bases = new ArrayList<>();
            for (Store.User u : users) {
                bases.add(ProfileRoutes.userBase(u, me));
            }
            return c.page(bases);
        });
        AppServer.on("gmoyi/home/rcmd/type", c -> {
            Store.User me = c.target("userId");
            List<Object> types = J.list();
            if (!highQuality(c, me).isEmpty()) {
                types.add(TYPE_RCMD_TAB);
            }
            return J.obj("rcmdTypes", types);
        });
        AppServer.on("gmoyi/home/entrance", c -> c.page(entrances(c, c.user())));
        AppServer.on("gmoyi/home/similar/entrance", c -> c.page(entrances(c, c.user())));
        AppServer.on("gmoyi/home/location/query", c -> ProfileRoutes.location(c.user(), c.user()));
        // A private room needs someone to share it with: a friend (both follow each other) that neither has blocked.
        AppServer.on("gmoyi/room/secret/enable/get", c -> {
            Store.User me = c.user();
            boolean enable = false;
            for (String id : me.following) {
                Store.User u = c.store.get(id);
                if (u != null && u.following.contains(me.id) && !c.store.blocked(me, u)) {
                    enable = true;
                    break;
                }
            }
            return J.obj("secretRoomEnable", enable);
        });
        // The best match shown to a man just registered: the partner online who was active last; the match falls 5 points
        // from 100 a year of age between them, to 60 at least. No userId when no one is online.
        AppServer.on("gmoyi/chat/best/match", c -> {
            Store.User me = c.user();
            List<Store.User> partners = matchPartners(c, me);
            if (partners.isEmpty()) {
                return J.obj("userId", null);
            }
            Store.User u = partners.get(0);
            return J.obj("userId", u.id, "accId", u.id, "avatarImgUrl", u.avatarUrl, "age", u.age(), "height", u.height,
                    "job", u.job, "match", Math.max(60, 100 - 5 * Math.abs(u.age() - me.age())));
        });
        // Private-room matching is offered while someone to match with is online; their pictures are shown.
        AppServer.on("gmoyi/secret/room/match/show", c -> {
            List<Store.User> partners = matchPartners(c, c.user());
            List<Object> avatars = J.list();
            for (Store.User u : partners) {
                if (!u.avatarUrl.isEmpty() && avatars.size() < 6) {
                    avatars.add(u.avatarUrl);
                }
            }
            return J.obj("avatarImgList", avatars, "maxWaitSeconds", MATCH_WAIT_SECONDS,
                    "requestPreSeconds", MATCH_POLL_SECONDS, "showMatch", !partners.isEmpty(),
                    "source", c.intParam("source", 3));
        });
        // One poll of private-room matching: the longest-active partner free of a room, or none (no userId). The partner
        // is told over IM, with the same countdown, so both go to the private room of the two.
        AppServer.on("gmoyi/realtime/match/rmcd/get", c -> {
            Store.User me = c.user();
            for (Store.User u : matchPartners(c, me)) {
                if (u.roomNo == null) {
                    Map<String, Object> told = matched(me);
                    told.put("source", PRIVACY_MATCH_SOURCE);
                    told.put("waitTime", MATCH_ENTER_SECONDS);
                    ImServer.push(u, PRIVACY_MATCH_SUCCESS, told);
                    return J.obj("userId", Long.parseLong(u.id), "waitTime", MATCH_ENTER_SECONDS);
                }
            }
            return J.obj("userId", null, "waitTime", 0);
        });
        // The room that most of the users the caller may see are in now (none: room 0), joined without a mic.
        AppServer.on("gmoyi/voice/room/quick/suggest", c -> {
            Map<String, Integer> counts = new java.util.HashMap<>();
            String best = null;
            for (Store.User u : others(c, c.user(), false)) {
                if (u.roomNo != null && u.online()) {
                    int n = counts.merge(u.roomNo, 1, Integer::sum);
                    if (best == null || n > counts.get(best)) {
                        best = u.roomNo;
                    }
                }
            }
            return J.obj("suggestRoomNo", best == null ? 0 : Long.parseLong(best), "actionType", JOIN_NONE);
        });
        // The daily sign-in: the first call of a day (UTC) credits the reward; later calls that day credit nothing.
        AppServer.on("gmoyi/charmed/user/sign", c -> {
            Store.User me = c.user();
            String today = String.valueOf(System.currentTimeMillis() / 86_400_000L);
            if (today.equals(me.settings.get("signDay"))) {
                return J.obj("amount", 0, "success", false, "tomorrowAmount", SIGN_COINS);
            }
            // Days signed in a row: a sign-in the day after the last one adds to the run, a later one starts it again.
            String yesterday = String.valueOf(Long.parseLong(today) - 1);
            int streak = yesterday.equals(me.settings.get("signDay"))
                    ? Integer.parseInt(me.settings.getOrDefault("signStreak", "0")) + 1 : 1;
            me.settings.put("signStreak", String.valueOf(streak));
            me.settings.put("signDay", today);
            me.coins += SIGN_COINS;
            return J.obj("amount", SIGN_COINS, "success", true, "tomorrowAmount", SIGN_COINS);
        });
        // What the home shell asks as it opens. No campaigns, rewards or noble levels are set up on this server, so
        // there is nothing to pop up; a user in a room is taken back to it.
        AppServer.on("gmoyi/home/popup/get", c -> {
            c.user();
            return null;
        });
        // An empty protocol: no dialog to show; the order the client sent comes back.
        AppServer.on("gmoyi/user/home/alert/priority/get", c -> {
            c.user();
            return J.obj("protocol", "", "order", Integer.parseInt(c.param("order", "-1")));
        });
        AppServer.on("gmoyi/room/home/alert/priority/get", c -> {
            c.user();
            return null;
        });
        AppServer.on("gmoyi/init/popup", c -> {
            c.user();
            return J.obj("showPopup", false, "coin", 0, "tomorrowAmount", 0, "rewardId", null);
        });
        AppServer.on("gmoyi/activity/invite/guide/pop", c -> {
            c.user();
            return J.obj("pop", false, "end", true, "guideInfo", null);
        });
        AppServer.on("gmoyi/user/privilege/resource", c -> J.list());
        // The TV wall the home screen polls: the messages put up after the time the caller names (timestamp: the time
        // of the newest message the last answer carried, 0 at first), and the time of the newest one for the next poll.
        AppServer.on("gmoyi/user/tvwall/message/list", c -> {
            c.user();
            long since = c.longParam("timestamp", 0);
            List<Object> out = J.list();
            for (WallMessage m : c.store.tvWall) {
                if (m.time > since) {
                    out.add(m.notice);
                    since = m.time;
                }
            }
            return J.obj("messageList", out, "timestamp", since);
        });
        AppServer.on("gmoyi/room/skip/info", c -> {
            String room = c.user().roomNo;
            return J.obj("needSkip", room != null, "skipRoomNo", room);
        });
        // Voice (1001) and video (2001) matching: the pre-check stops the chain with a tip while nobody can be matched.
        AppServer.on("gmoyi/realtime/match/precheck", c -> {
            Store.User me = c.user();
            Object status = matchPartners(c, me).isEmpty()
                    ? J.obj("code", MATCH_NOBODY, "message", "Nobody is online to match right now, try again later")
                    : null;
            return J.obj("realMan", 1, "gender", me.gender, "incomeCredit", "", "authStatus", status, "freeTime", 0);
        });
        // A match request stays open until cancelled, polled by its heartbeat while the app waits.
        AppServer.on("gmoyi/realtime/match/request", c -> {
            Store.User me = c.user();
            int type = c.intParam("type", 1001);
            c.store.matches.values().removeIf(m -> m.userId.equals(me.id));
            Match m = new Match(c.store.nextMatchId++, me.id, type, System.currentTimeMillis());
            m.source = c.intParam("source", 0);
            c.store.matches.put(m.id, m);
            pair(c, me, m);
            return J.obj("matchId", m.id, "remainCount", matchPartners(c, me).size(), "credit", "",
                    "interval", MATCH_POLL_SECONDS, "clientWaitTime", MATCH_WAIT_SECONDS, "coinShow", false,
                    "type", type);
        });
        AppServer.on("gmoyi/realtime/match/request/cancel", c -> {
            Store.User me = c.user();
            c.store.matches.values().removeIf(m -> m.userId.equals(me.id));
            return null;
        });
        // The wait left on the caller's open request and how many could still be matched; a closed one is refused.
        AppServer.on("gmoyi/realtime/match/request/heartbeat", c -> {
            Store.User me = c.user();
            Match m = c.store.matches.get(c.longParam("matchId", 0));
            if (m == null || !m.userId.equals(me.id)) {
                throw new Fail(Fail.NOT_FOUND, "no such match request");
            }
            return waitLeft(c, me, m);
        });
        // Every open request of the caller named in the batch ("dto": a JSON list of {matchId, type, source}) is kept;
        // the wait left is that of the oldest one. Requests closed since (matched or cancelled) are skipped.
        AppServer.on("gmoyi/realtime/match/request/batch/heartbeat", c -> {
            Store.User me = c.user();
            Match oldest = null;
            for (Object o : J.readList(c.need("dto"))) {
                if (!(o instanceof Map)) {
                    throw new Fail(Fail.BAD_REQUEST, "not a heartbeat: " + o);
                }
                @SuppressWarnings("unchecked")
                Match m = c.store.matches.get(J.num((Map<String, Object>) o, "matchId", 0));
                if (m != null && m.userId.equals(me.id) && (oldest == null || m.start < oldest.start)) {
                    oldest = m;
                }
            }
            if (oldest == null) {
                throw new Fail(Fail.NOT_FOUND, "no such match request");
            }
            return waitLeft(c, me, oldest);
        });
        // The guide home shows over its list: the oldest open match request of someone the caller may be matched with
        // (who waits, for what), and the pictures of those waiting with that type; none waiting: no guide.
        AppServer.on("gmoyi/realtime/match/guide", c -> {
            List<Store.User> partners = matchPartners(c, c.user());
            Match first = null;
            for (Match m : c.store.matches.values()) {
                if (partners.contains(c.store.get(m.userId)) && (first == null || m.start < first.start)) {
                    first = m;
                }
            }
            List<Object> avatars = J.list();
            int waiting = 0;
            for (Match m : c.store.matches.values()) {
                Store.User u = c.store.get(m.userId);
                if (first != null && m.type == first.type && partners.contains(u)) {
                    waiting++;
                    if (!u.avatarUrl.isEmpty()) {
                        avatars.add(u.avatarUrl);
                    }
                }
            }
            if (first == null) {
                return J.obj("type", 0, "title", "", "content", "", "visible", false, "waiting", 0, "avatars", avatars);
            }
            return J.obj("type", first.type, "title", c.store.need(first.userId).nickname + " is waiting",
                    "content", first.type >= VChatRoutes.VIDEO ? "Tap for a video match" : "Tap for a voice match",
                    "visible", true, "waiting", waiting, "avatars", avatars);
        });
        // What matching costs: the calls it opens (pair) cost nothing here, so there is no pricing scheme (type 0), no
        // free allowance, no cost or income a minute; no topic is set up.
        AppServer.on("gmoyi/realtime/match/params", c -> J.obj("userId", Long.parseLong(c.user().id), "type", 0,
                "freeMinutes", 0, "costPerMin", "0", "incomePerMin", "0", "freeCount", 0, "surplusFreeCount", 0,
                "incCount", 0, "credit", 0, "coin", 0, "topic", null));
        // A match invite (FaceMatchNotifyMessage) was shown: nothing to keep. Refusing one that matching sent stops
        // those invites to the caller for the rest of the day (UTC).
        AppServer.on("gmoyi/face/match/show", c -> {
            c.user();
            return null;
        });
        AppServer.on("gmoyi/face/match/refuse", c -> {
            Store.User me = c.user();
            if (c.intParam("source", 0) == FACE_MATCH_SOURCE) {
                me.settings.put("faceMatchRefused", today());
            }
            return null;
        });
        // Whether the caller may take call orders (wait to be matched from home): women may.
        AppServer.on("gmoyi/chat/ready/for/call/show", c -> J.obj("show", c.user().gender == Store.FEMALE));
        // The pictures shown while waiting: the people the caller may be matched with.
        AppServer.on("gmoyi/realtime/match/wait/info", c -> {
            List<Object> avatars = J.list();
            for (Store.User u : matchPartners(c, c.user())) {
                if (!u.avatarUrl.isEmpty() && avatars.size() < 6) {
                    avatars.add(u.avatarUrl);
                }
            }
            return J.obj("avatarImgs", avatars);
        });
        AppServer.on("middle/lbs/upload", c -> {
            Store.User me = c.user();
            double lon = parse(c.need("lon"));
            double lat = parse(c.need("lat"));
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                throw new Fail(Fail.BAD_REQUEST, "not a location");
            }
            me.latitude = lat;
            me.longitude = lon;
            me.hasLocation = true;
            return null;
        });
    }

    /**
     * Pairs a new match request with the longest-waiting open request of the same type from one of the caller's
     * partners: both requests close, a call opens between the two (the one who waited calls) and each is told of the
     * match over IM (MatchSuccessMessage, 5007). With none to pair with, the partners who are not waiting themselves
     * and not in a call, and have not refused these invites today, are invited to match (FaceMatchNotifyMessage, 5207).
     */
    private static void pair(Call c, Store.User me, Match m) {
        List<Store.User> partners = matchPartners(c, me);
        for (Match other : c.store.matches.values()) {
            Store.User u = c.store.get(other.userId);
            if (other == m || other.type != m.type || u == null || !partners.contains(u)) {
                continue;
            }
            c.store.matches.remove(other.id);
            c.store.matches.remove(m.id);
            VChatRoutes.Converse v = new VChatRoutes.Converse("vc" + (c.store.nextConverseId++), u.id, me.id, m.type, 1);
            c.store.converses.put(v.channel, v);
            ImServer.push(u, MATCH_SUCCESS, matched(v, other, me));
            ImServer.push(me, MATCH_SUCCESS, matched(v, m, u));
            return;
        }
        List<Object> avatars = J.list();
        if (!me.avatarUrl.isEmpty()) {
            avatars.add(me.avatarUrl);
        }
        for (Store.User u : partners) {
            boolean waiting = false;
            for (Match other : c.store.matches.values()) {
                waiting |= other.userId.equals(u.id);
            }
            if (!waiting && !VChatRoutes.inCall(c, u.id) && !today().equals(u.settings.get("faceMatchRefused"))) {
                ImServer.push(u, FACE_MATCH_NOTIFY, J.obj("type", m.type, "avatarImgList", avatars,
                        "source", FACE_MATCH_SOURCE, "showTxt", me.nickname));
            }
        }
    }

    /** What a matched user is told: the call to enter and who is on the other side. */
    private static Map<String, Object> matched(VChatRoutes.Converse v, Match mine, Store.User that) {
        Map<String, Object> told = matched(that);
        told.putAll(J.obj("type", v.type, "channel", v.channel, "token", v.tokens.get(mine.userId),
                "supplier", v.supplier, "matchId", mine.id, "source", mine.source, "receiveType", "call"));
        return told;
    }

    /** Who a matched user is matched with. */
    private static Map<String, Object> matched(Store.User that) {
        return J.obj("freeTime", 0, "waitTime", 0, "cancelable", true, "thatUserId", that.id, "thatUserNo", that.userNo,
                "thatUserImAccId", that.id, "thatUserName", that.nickname, "thatUserGender", that.gender,
                "thatUserAge", that.age(), "thatUserAvatar", that.avatarUrl, "thatUserCity", that.city,
                "thatUserJob", that.job, "timestamp", System.currentTimeMillis());
    }

    /** The other users the caller may see, filtered by the list's "filter" (gender, language). */
    private static List<Store.User> others(Call c, Store.User me, boolean filtered) {
        Map<String, Object> filter = filtered ? c.jsonParam("filter") : null;
        int gender = (int) J.num(filter, "gender", 0);
        String language = J.str(filter, "language", "");
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : c.store.users.values()) {
            if (u == me || u.status != Store.STATUS_NORMAL || c.store.blocked(me, u)) {
                continue;
            }
            if (gender != 0 && u.gender != gender) {
                continue;
            }
            if (!language.isEmpty() && !language.equals(u.language)) {
                continue;
            }
            out.add(u);
        }
        return out;
    }

    /** The online users the caller may see, of the other gender when the caller's is known, most active first. */
    /** A heartbeat's answer: the wait left on the request and how many could still be matched. */
    private static Map<String, Object> waitLeft(Call c, Store.User me, Match m) {
        long waited = (System.currentTimeMillis() - m.start) / 1000;
        return J.obj("addCredit", false, "remainTime", Math.max(0, MATCH_WAIT_SECONDS - waited),
                "remainCount", matchPartners(c, me).size(), "credit", "");
    }

    private static List<Store.User> matchPartners(Call c, Store.User me) {
        List<Store.User> users = others(c, me, false);
        users.removeIf(u -> !u.online() || (me.gender != 0 && u.gender == me.gender));
        users.sort(Comparator.comparingLong((Store.User u) -> u.lastActive).reversed());
        return users;
    }

    /** Users with a picture, the best-scored first. */
    private static List<Store.User> highQuality(Call c, Store.User me) {
        List<Store.User> users = others(c, me, true);
        users.removeIf(u -> u.avatarUrl.isEmpty());
        users.sort(Comparator.comparingLong((Store.User u) -> u.score).reversed());
        return users;
    }

    private static List<Object> items(List<Store.User> users, Store.User me) {
        List<Object> items = new ArrayList<>();
        for (Store.User u : users) {
            items.add(J.obj("userBase", ProfileRoutes.userBase(u, me), "userInfo", ProfileRoutes.userInfo(u),
                    "location", ProfileRoutes.location(u, me), "activeTime", u.lastActive,
                    "loginStatus", ProfileRoutes.loginStatus(u),
                    "userLevel", J.obj("level", u.level(), "score", u.score),
                    "online", u.online(), "touch", u.following.contains(me.id), "answer", false, "type", 1));
        }
        return items;
    }

    /** The entrances to matching and rooms, each with the pictures of users online now. */
    private static List<Object> entrances(Call c, Store.User me) {
        List<Object> pictures = J.list();
        int online = 0;
        for (Store.User u : others(c, me, false)) {
            if (u.online()) {
                online++;
                if (!u.avatarUrl.isEmpty() && pictures.size() < 3) {
                    pictures.add(u.avatarUrl);
                }
            }
        }
        String text = online + " online";
        List<Object> entries = J.list();
        String[] types = {"CHAT_MATCH", "VOICE_MATCH", "VIDEO_MATCH", "ROOM"};
        for (int i = 0; i < types.length; i++) {
            entries.add(J.obj("type", types[i], "title", null, "text", text, "suggestImages", pictures, "icon", null,
                    "mode", 0, "index", i, "limited", false));
        }
        // Private-room matching is offered as /secret/room/match/show offers it: while someone to match with is online.
        if (!matchPartners(c, me).isEmpty()) {
            entries.add(J.obj("type", "SECRETROOM", "title", null, "text", text, "suggestImages", pictures, "icon", null,
                    "mode", 0, "index", types.length, "limited", false));
        }
        return entries;
    }

    /**
     * Puts a room gift up on the TV wall: who sent what to whom, in which room (a tap on it opens the room). Gifts that
     * play an animation (GiftFlag DYNAMIC) count as high value.
     */
    static void tvWallGift(Store s, PartyRoutes.Room r, Store.User from, Store.User to, Object[] gift, long number) {
        long last = s.tvWall.isEmpty() ? 0 : s.tvWall.get(s.tvWall.size() - 1).time;
        long time = Math.max(System.currentTimeMillis(), last + 1);
        String level = ((Integer) gift[3] & 4) != 0 ? "HighValue" : "LowValue";
        Map<String, Object> words = J.obj("{sender}", word(from.nickname), "{gift}", word(String.valueOf(gift[1])),
                "{count}", word(String.valueOf(number)), "{receiver}", word(to.nickname));
        s.tvWall.add(new WallMessage(time, J.obj("tvWallRecordId", String.valueOf(time), "tvWallKey", "roomGift" + level,
                "targetLiveRoomNo", r.no, "orpheusUrl", "gmoyi://nmy/party/room?liveRoomNo=" + r.no, "duration", 5,
                "value", "{sender} sent {gift} x{count} to {receiver}", "words", words)));
    }

    private static Map<String, Object> word(String text) {
        return J.obj("type", "text", "content", text, "color", "#FFFFFF", "alpha", 1, "bold", true);
    }

    /** Great-circle distance in km; unknown locations are far apart. */
    static double km(Store.User a, Store.User b) {
        if (!a.hasLocation || !b.hasLocation) {
            return Double.MAX_VALUE;
        }
        double r = 6371;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /** The distance as the app shows it ("0" when either location is unknown). */
    static String distance(Store.User u, Store.User viewer) {
        double d = km(u, viewer);
        return d == Double.MAX_VALUE || u == viewer ? "0" : String.format(Locale.US, "%.1f", d);
    }

    /** The day (UTC) as a number, as the server keeps it in a user's settings. */
    private static String today() {
        return String.valueOf(System.currentTimeMillis() / 86_400_000L);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Fail(Fail.BAD_REQUEST, "not a number: " + s);
        }
    }
}
