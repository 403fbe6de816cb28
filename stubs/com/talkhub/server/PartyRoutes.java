// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: party rooms. A user creates a room and owns it; others enter and leave it, sit on its mics (seat 0
// is the owner's; in a room that seats by application they wait in its queue until the owner or an admin lets them
// up), get kicked out by the owner or an admin, and send gifts to the users on the mics, paid from their coins and
// counted as the receivers' charm (a one-to-one gift goes to its receiver as an IM message; a gift in a room whose PK
// runs also attacks the other room, PkRoutes; the CP gift forms a CP, CpRoutes). Each change of a seat goes
// to the room's chat room as a seat change notice, each gift sent in a room as a gift line and a charm change, and
// each user who comes in or leaves as a notice of it.
package com.talkhub.server;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PartyRoutes {
    /** Mic seats of a room, as many as the room screen has mic cells (positions 1 to 8; the gift flight's mic targets
     *  are kept by position, 0 to 8); seat 0 is the owner's (position 1 on the wire, where positions count from 1). */
    static final int SEATS = 8;
    /** The seat states as the app reads MicMeta.state: empty, taken, locked. */
    static final int SEAT_EMPTY = 0;
    static final int SEAT_TAKEN = 1;
    /** How often, in seconds, the app is told to ask for the room's sync again. */
    static final int SYNC_CIRCLE = 10;
    /** The app's code for "not enough coins": it opens the recharge dialog. */
    static final int NO_BALANCE = 602;
    /** The app's code for a gift sent to oneself, and the gift source of a one-to-one chat or call. */
    static final int TO_SELF = 532;
    static final String P2P = "P2P";
    /** Room type (RoomInfo.roomType) of a normal party room; 20 is a family room's (FamilyRoutes.ROOM_TYPE). */
    static final int ROOM_TYPE = 10;
    /** The chat room notice of a seat change (GroundChangeMessage) and its actionTypes: a user sat down, left the room. */
    static final int SEAT_CHANGE = 11204;
    static final int ON_MIC = 91;
    static final int LEFT_ROOM = 92;
    /** The notice to a user whom a manager put out of a room (ManagerUserMessage), and its opTypes. */
    static final int MANAGER_USER = 111018;
    static final int KICKED = 1;
    static final int BLACKLISTED = 2;
    /** The chat room notices of a user who came into the room (UserEnterRoomImMsg) and who left it (UserLeaveRoomImMsg). */
    static final int USER_ENTER = 11215;
    static final int USER_LEAVE = 11213;
    /** The chat room notice of the seats' charm changed by a gift (GiftDynamicChangeMessage). */
    static final int CHARM_CHANGE = 11212;

    /** The gifts on sale (giftType 1, a gift the panel shows): id, name, worth in coins, flags (GiftFlag bits). */
    static final Object[][] GIFTS = {
            {1001L, "Rose", 1L, 1 | 2},
            {1002L, "Heart", 10L, 1 | 2},
            {1003L, "Crown", 99L, 4},
            {1004L, "Rocket", 520L, 4},
    };

    /** The counts a gift with the batch flag (GiftFlag bit 2) is sent in at once (BatchInfo): level, number, remark. */
    static final List<Object> BATCHES = List.of(J.obj("level", 1, "num", 1, "remark", "One"),
            J.obj("level", 2, "num", 10, "remark", "Ten"), J.obj("level", 3, "num", 99, "remark", "Forever"));

    /** A room and who is in it. */
    static final class Room {
        final long no;
        final String ownerId;
        final String chatRoomId;
        final String rtcRoomNo;
        final long createTime;
        String slogan;
        /** The room's notice (its billboard), and its mic and lock modes as RoomInfo reads them: onPosType 1 free, 2 by
         *  application; lockType 1 public, 2 private. */
        String notice = "";
        int onPosType = 1;
        int lockType = 1;
        /** Whether the room is in game mode (its game lobby open: the mics play the room's mini game). */
        boolean gameLobby;
        /** RoomInfo.roomType: the type it was created with (10 a user's own room), else a normal party room's. */
        int roomType = ROOM_TYPE;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> admins = new LinkedHashSet<>();
        final Set<String> kicked = new LinkedHashSet<>();
        /** Who applied for a mic while the room seats by application (onPosType 2), in the order they applied. */
        final List<String> queue = new ArrayList<>();
        final String[] seats = new String[SEATS];
        final long[] charm = new long[SEATS];
        /** What each member's client reported when it entered (model, system version, network). */
        final Map<String, Map<String, Object>> enterExtras = new LinkedHashMap<>();

        Room(long no, String ownerId, String slogan, long now) {
            this.no = no;
            this.ownerId = ownerId;
            this.slogan = slogan;
            this.chatRoomId = "chat" + no;
            this.rtcRoomNo = "rtc" + no;
            this.createTime = now;
        }

        int seatOf(String userId) {
            for (int i = 0; i < SEATS; i++) {
                if (userId.equals(seats[i])) {
                    return i;
                }
            }
            return -1;
        }

        void leaveSeat(String userId) {
            int i = seatOf(userId);
            if (i >= 0) {
                seats[i] = null;
                charm[i] = 0;
            }
        }
    }

    private PartyRoutes() {
    }

    static void register() {
        AppServer.on("gmoyi/room/create", c -> {
            Store.User me = c.user();
            if (c.intParam("roomType", ROOM_TYPE) == SecretRoomRoutes.ROOM_TYPE) {
                return SecretRoomRoutes.create(c, me);
            }
            for (Room r : c.store.rooms.values()) {
                if (r.ownerId.equals(me.id) && SecretRoomRoutes.of(c.store, r.no) == null) {
                    return J.obj("liveRoomNo", r.no, "upgrade", 0);
                }
            }
            Room r = new Room(c.store.nextRoomNo++, me.id, c.param("slogan", me.nickname), System.currentTimeMillis());
            r.roomType = c.intParam("roomType", ROOM_TYPE);
            c.store.rooms.put(r.no, r);
            c.store.chatRooms.add(r.chatRoomId);
            return J.obj("liveRoomNo", r.no, "upgrade", 0);
        });
        AppServer.on("middle/sociallive/room/info", c -> detail(c, room(c), c.user()));
        AppServer.on("middle/sociallive/room/enter", c -> {
            Store.User me = c.user();
            Room r = room(c);
            if (r.kicked.contains(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "you were put out of this room");
            }
            if (!SecretRoomRoutes.mayEnter(c.store, r, me)) {
                throw new Fail(Fail.FORBIDDEN, "this private room is only for its two users");
            }
            Room before = me.roomNo == null ? null : c.store.rooms.get(Long.parseLong(me.roomNo));
            if (before != null && before != r) {
                leave(c.store, before, me);
            }
            if (r.members.add(me.id)) {
                Store.User viewer = c.store.get(NimStandIn.get().getAccount());
                if (viewer != null && r.members.contains(viewer.id)) {
                    ImServer.toRoom(r.chatRoomId, USER_ENTER, J.obj("liveRoomNo", r.no, "user", ProfileRoutes.profile(c.store, me, viewer)));
                }
            }
            me.roomNo = String.valueOf(r.no);
            if (r.ownerId.equals(me.id) && r.seats[0] == null) {
                sit(c.store, r, 0, me);
            }
            return relation(r, me);
        });
        // The room screen's report that it has taken the user into the room (EnterApi.enter): the user must be in it.
        AppServer.on("middle/sociallive/room/enter/done", c -> {
            if (!room(c).members.contains(c.user().id)) {
                throw new Fail(Fail.FORBIDDEN, "enter the room first");
            }
            return null;
        });
        // The client's state on entering (extra: a JSON object), kept for the room the user is in; answers it back.
        AppServer.on("gmoyi/room/enter/extra", c -> {
            Store.User me = c.user();
            Room r = me.roomNo == null ? null : c.store.rooms.get(Long.parseLong(me.roomNo));
            if (r == null) {
                throw new Fail(Fail.FORBIDDEN, "enter a room first");
            }
            Map<String, Object> extra = J.read(c.need("extra"));
            if (extra == null) {
                throw new Fail(Fail.BAD_REQUEST, "missing extra");
            }
            r.enterExtras.put(me.id, extra);
            Map<String, Object> answer = new LinkedHashMap<>();
            extra.forEach((k, v) -> answer.put(k, String.valueOf(v)));
            return answer;
        });
        AppServer.on("middle/sociallive/room/leave", c -> {
            leave(c.store, room(c), c.user());
            return null;
        });
        // The room's head count and its users in the order they came in (topList), of whom the header shows those off the mics.
        AppServer.on("middle/sociallive/room/sync", c -> {
            Room r = room(c);
            Store.User me = c.user();
            List<Object> top = J.list();
            for (String id : r.members) {
                top.add(ProfileRoutes.profile(c.store, c.store.need(id), me));
            }
            return J.obj("circle", SYNC_CIRCLE, "onlineNumber", r.members.size(), "topList", top);
        });
        AppServer.on("middle/sociallive/rtc/pos/queue/inner/info", c -> {
            Room r = room(c);
            Store.User me = c.user();
            long now = System.currentTimeMillis();
            List<Object> positions = J.list();
            for (int i = 0; i < SEATS; i++) {
                Store.User u = r.seats[i] == null ? null : c.store.get(r.seats[i]);
                positions.add(J.obj("position", i + 1, "state", u == null ? SEAT_EMPTY : SEAT_TAKEN,
                        "user", u == null ? null : ProfileRoutes.profile(c.store, u, me),
                        "silenceByManager", MicRoutes.silenceByManager(r, i),
                        "silenceByUser", u == null ? 0 : MicRoutes.silenceByUser(r, u.id),
                        "serverTime", now, "charmValue", r.charm[i],
                        "userNo", u == null ? 0 : u.userNo, "liveRoomNo", r.no));
            }
            return J.obj("serverTime", now, "positionInfos", positions);
        });
        // Apply for a mic (actionType 1) or take the application back (2); the room is told when the queue gains or loses
        // the user. A free room seats the user at once: on the position asked for, or the first free one.
        AppServer.on("middle/sociallive/rtc/wait/queue/user/operate", c -> {
            Store.User me = c.user();
            Room r = room(c);
            if (!r.members.contains(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "enter the room first");
            }
            int seat = r.seatOf(me.id);
            if (c.intParam("actionType", 1) != 1) {
                if (r.queue.remove(me.id)) {
                    PartyMicRoutes.userOp(c.store, r, me, PartyMicRoutes.LEFT, -1);
                }
                return J.obj("queueType", -1, "rtcRoomNo", r.rtcRoomNo, "sort", -1, "sourceSort", -1, "token", "",
                        "transfer", false, "userNo", seat);
            }
            if (seat < 0 && r.onPosType == 2 && !r.ownerId.equals(me.id) && !r.admins.contains(me.id)) {
                if (!r.queue.contains(me.id)) {
                    r.queue.add(me.id);
                    PartyMicRoutes.userOp(c.store, r, me, PartyMicRoutes.JOINED, r.queue.size());
                }
                return J.obj("queueType", 2, "rtcRoomNo", r.rtcRoomNo, "sort", r.queue.indexOf(me.id) + 1,
                        "sourceSort", -1, "token", "", "transfer", false, "userNo", -1);
            }
            if (seat < 0) {
                int want = c.intParam("position", 0) - 1;
                if (want > 0 && want < SEATS && r.seats[want] == null) {
                    seat = want;
                } else {
                    for (int i = 1; i < SEATS && seat < 0; i++) {
                        if (r.seats[i] == null) {
                            seat = i;
                        }
                    }
                }
                if (seat < 0) {
                    throw new Fail(Fail.FORBIDDEN, "all mics are taken");
                }
                sit(c.store, r, seat, me);
            }
            return J.obj("queueType", 1, "rtcRoomNo", r.rtcRoomNo, "sort", -1, "sourceSort", -1,
                    "token", rtcToken(r, me), "transfer", false, "userNo", seat);
        });
        AppServer.on("middle/sociallive/voice/rtc/pos/leave", c -> {
            standUp(c.store, room(c), c.user().id, MicRoutes.RELEASE_MIC);
            return null;
        });
        AppServer.on("middle/sociallive/room/user/kick", c -> kick(c, KICKED));
        AppServer.on("gmoyi/gift/resource/list", c -> {
            List<Object> gifts = J.list();
            for (Object[] g : GIFTS) {
                gifts.add(J.obj("id", g[0], "giftType", 1, "giftFlag", g[3], "name", g[1], "description", "",
                        "worth", g[2], "batchResource", ((Integer) g[3] & 2) == 0 ? null : BATCHES));
            }
            return gifts;
        });
        // The gift panel's entries (PanelInfo): every gift on sale, in the order of the list above.
        AppServer.on("gmoyi/gift/panel/list", c -> {
            List<Object> panel = J.list();
            for (Object[] g : GIFTS) {
                panel.add(J.obj("resourceId", g[0]));
            }
            return panel;
        });
        // A party room recommended to the user (RecommendApi, the session lists' party room): of the open rooms someone
        // is in, other than the user's own room, the one with the most users the user follows, then the most users.
        // It shows up to three of them, followed users first; null when there is no such room.
        AppServer.on("gmoyi/voice/room/rcmd", c -> {
            Store.User me = c.user();
            Room best = null;
            List<String> bestShown = null;
            int bestFollowed = -1;
            for (Room r : c.store.rooms.values()) {
                if (!listed(c.store, r) || r.members.contains(me.id)) {
                    continue;
                }
                List<String> shown = new ArrayList<>();
                for (String id : r.members) {
                    if (me.following.contains(id)) {
                        shown.add(id);
                    }
                }
                int followed = shown.size();
                if (best == null || followed > bestFollowed
                        || followed == bestFollowed && r.members.size() > best.members.size()) {
                    for (String id : r.members) {
                        if (!shown.contains(id)) {
                            shown.add(id);
                        }
                    }
                    best = r;
                    bestShown = shown.subList(0, Math.min(3, shown.size()));
                    bestFollowed = followed;
                }
            }
            if (best == null) {
                return null;
            }
            Store.User owner = c.store.need(best.ownerId);
            List<Object> ids = J.list();
            List<Object> covers = J.list();
            for (String id : bestShown) {
                ids.add(Long.parseLong(id));
                covers.add(c.store.need(id).avatarUrl);
            }
            return J.obj("liveRoomNo", best.no, "gender", owner.gender, "numOfPeople", best.members.size(),
                    "roomCover", owner.avatarUrl, "slogan", best.slogan, "roomType", best.roomType,
                    "userId", Long.parseLong(owner.id), "roomCoverList", covers, "sloganList", List.of(best.slogan),
                    "rcmdUserIdList", ids, "source", "chatRecommendUserRoom");
        });
        // The party lobby's room list (LiveRoomApi.getList, RoomItem), a page as "page" asks: the open rooms someone is
        // in (not private ones, nor locked ones), the fullest first, then the newest; each with its game mode and the PK
        // it runs.
        AppServer.on("gmoyi/voice/room/homepage/list", c -> {
            c.user();
            return c.page(lobby(c.store));
        });
        // The lobby's row of rooms the user's follows are in (LiveRoomApi.getFriendsRoomList, FriendRoomItem), a page as
        // "page" asks: each followed user in an open room other than the user's, mutual follows ("friend") first.
        AppServer.on("gmoyi/voice/room/friend/playing", c -> {
            Store.User me = c.user();
            List<Object> friends = J.list();
            List<Object> follows = J.list();
            for (String id : me.following) {
                Store.User u = c.store.get(id);
                Room r = u == null || u.roomNo == null ? null : c.store.rooms.get(Long.parseLong(u.roomNo));
                if (r == null || !listed(c.store, r) || r.members.contains(me.id)) {
                    continue;
                }
                boolean friend = u.following.contains(me.id);
                int seat = r.seatOf(u.id);
                (friend ? friends : follows).add(J.obj("userId", u.id, "name", u.nickname, "gender", u.gender,
                        "avatarImgUrl", u.avatarUrl, "age", u.age(), "online", u.online(), "liveRoomNo", r.no,
                        "rcmdType", friend ? "friend" : "follow", "numOfPos", seat < 0 ? 0 : seat + 1));
            }
            friends.addAll(follows);
            return c.page(friends);
        });
        // The lobby's TV wall (LiveRoomApi.getTvWall, TvWallData): the wall HomeRoutes keeps, as its list gives it: the
        // messages after "timestamp" (all of them without one), at most "limit" of the newest, and the newest one's time.
        AppServer.on("gmoyi/user/tvwall/message/v2/list", c -> {
            c.user();
            long since = c.longParam("timestamp", 0);
            List<HomeRoutes.WallMessage> after = new ArrayList<>();
            for (HomeRoutes.WallMessage m : c.store.tvWall) {
                if (m.time > since) {
                    after.add(m);
                    since = m.time;
                }
            }
            int limit = c.intParam("limit", after.size());
            List<Object> out = J.list();
            for (HomeRoutes.WallMessage m : after.subList(Math.max(0, after.size() - Math.max(limit, 0)), after.size())) {
                out.add(m.notice);
            }
            return J.obj("messageList", out, "timestamp", since);
        });
        // Sends "number" of a gift to each user named in targetUserIds ("[a, b]"), who must be on a mic of the
        // sender's room; the sender pays worth x number x receivers, which adds to the sender's score, and each receiver's
        // seat gains the worth as charm.
        AppServer.on("gmoyi/gift/present", c -> {
            Store.User me = c.user();
            Object[] gift = null;
            for (Object[] g : GIFTS) {
                if (String.valueOf(g[0]).equals(c.need("giftId"))) {
                    gift = g;
                }
            }
            if (gift == null) {
                throw new Fail(Fail.NOT_FOUND, "no such gift");
            }
            long number = c.longParam("number", 1);
            if (number <= 0) {
                throw new Fail(Fail.BAD_REQUEST, "number must be positive");
            }
            if (P2P.equals(c.param("source"))) {
                return oneToOne(c, me, gift, number);
            }
            Room r = me.roomNo == null ? null : c.store.rooms.get(Long.parseLong(me.roomNo));
            if (r == null) {
                throw new Fail(Fail.FORBIDDEN, "enter a room first");
            }
            List<Integer> seats = new ArrayList<>();
            for (String id : c.listParam("targetUserIds")) {
                int seat = r.seatOf(id.replace("[", "").replace("]", "").trim());
                if (seat < 0) {
                    throw new Fail(Fail.FORBIDDEN, "the receiver is not on a mic");
                }
                seats.add(seat);
            }
            if (seats.isEmpty()) {
                throw new Fail(Fail.BAD_REQUEST, "missing targetUserIds");
            }
            long worth = (Long) gift[2] * number;
            if (me.coins < worth * seats.size()) {
                throw new Fail(NO_BALANCE, "not enough coins");
            }
            me.coins -= worth * seats.size();
            me.raiseScore(worth * seats.size());
            for (int seat : seats) {
                r.charm[seat] += worth;
            }
            charmChanged(c.store, r, seats, worth);
            PkRoutes.attack(c.store, r.no, me, worth * seats.size());
            CpRoutes.gift(c.store, r, me, (Long) gift[0], seats, worth);
            for (int seat : seats) {
                giftToRoom(c.store, r, me, c.store.need(r.seats[seat]), gift, number);
                HomeRoutes.tvWallGift(c.store, r, me, c.store.need(r.seats[seat]), gift, number);
            }
            return J.obj("balance", me.coins, "property", null);
        });
    }

    /**
     * A gift in a one-to-one chat or call, to the one user in targetUserIds (giftToUser).
     */
    private static Object oneToOne(Call c, Store.User me, Object[] gift, long number) {
        List<String> ids = c.listParam("targetUserIds");
        if (ids.size() != 1) {
            throw new Fail(Fail.BAD_REQUEST, "one receiver expected");
        }
        Store.User to = c.store.need(ids.get(0).replace("[", "").replace("]", "").trim());
        if (to == me) {
            throw new Fail(TO_SELF, "a gift to oneself");
        }
        if (me.coins < (Long) gift[2] * number) {
            throw new Fail(NO_BALANCE, "not enough coins");
        }
        giftToUser(c.store, me, to, gift, number, c.longParam("batch", 0));
        return J.obj("balance", me.coins, "property", null);
    }

    /**
     * A one-to-one gift, the sender's coins checked by the caller: the sender pays worth x number, which adds to the
     * sender's score, and the receiver gets it as a gift message from the sender over IM (msgType 143, type "gift",
     * read as GiftAttachment). Returns the gift as the message carries it.
     */
    static Map<String, Object> giftToUser(Store s, Store.User me, Store.User to, Object[] gift, long number, long batch) {
        long worth = (Long) gift[2] * number;
        me.coins -= worth;
        me.raiseScore(worth);
        Map<String, Object> given = J.obj("id", gift[0], "giftType", 1, "giftFlag", gift[3], "name", gift[1], "worth", gift[2]);
        Map<String, Object> sent = J.obj("count", number, "batch", batch, "bizType", "", "gift", given,
                "payment", J.obj("presentUserItem", J.obj("userId", Long.parseLong(to.id), "currency", "coin", "amount", String.valueOf(worth))),
                "presentUser", J.obj("userId", me.id, "nickname", me.nickname, "avatarImgUrl", me.avatarUrl),
                "receiveUser", J.obj("userId", to.id, "nickname", to.nickname, "avatarImgUrl", to.avatarUrl));
        ImServer.toUser(s, me, to, J.write(J.obj("msgType", 143, "content", J.obj("type", "gift", "content", J.write(sent)))));
        return given;
    }

    /**
     * A gift sent in a room, as the IM server puts it in the room's chat room for each receiver: a chat room message from
     * the sender whose attachment the app reads as a room gift (msgType 120, type "gift": count, gift, sender, receiver)
     * and whose server extension names its kind (type 0) and the sender's profile, as the member on this device sees it.
     */
    private static void giftToRoom(Store s, Room r, Store.User from, Store.User to, Object[] gift, long number) {
        Store.User viewer = s.get(NimStandIn.get().getAccount());
        if (viewer == null || !r.members.contains(viewer.id)) {
            return;
        }
        Map<String, Object> sent = J.obj("count", number, "batch", 0, "bizType", "", "presentPrice", (Long) gift[2] * number,
                "gift", J.obj("id", gift[0], "giftType", 1, "giftFlag", gift[3], "name", gift[1], "worth", gift[2]),
                "presentUser", J.obj("userId", from.id, "nickname", from.nickname, "avatarImgUrl", from.avatarUrl),
                "receiveUser", J.obj("userId", to.id, "nickname", to.nickname, "avatarImgUrl", to.avatarUrl));
        ChatRoomMessage m = new ChatRoomMessage(r.chatRoomId, MsgTypeEnum.custom, System.currentTimeMillis());
        m.setFromAccount(from.id);
        m.setAttachment(NimStandIn.get().parseAttachment(J.write(J.obj("msgType", 120, "content",
                J.obj("type", "gift", "content", J.write(sent))))));
        m.setRemoteExtension(J.obj("serverExt", J.obj("type", 0, "presentUser", ProfileRoutes.profile(s, from, viewer))));
        NimStandIn.receive(m);
    }

    /**
     * Puts the user named by userId out of the room named by liveRoomNo, for good (they may not enter it again): the
     * room's owner or an admin does it, and the user is told (111018) how: opType 1 kicked, 2 blacklisted. Answers
     * whether the user was in the room (KickResult).
     */
    static Object kick(Call c, int opType) {
        Store.User me = c.user();
        Room r = room(c);
        Store.User target = c.store.need(c.need("userId"));
        if (!r.ownerId.equals(me.id) && !r.admins.contains(me.id)) {
            throw new Fail(Fail.FORBIDDEN, "only the owner or an admin can put users out");
        }
        if (target.id.equals(r.ownerId) || target == me) {
            throw new Fail(Fail.FORBIDDEN, "this user cannot be put out");
        }
        boolean wasIn = r.members.contains(target.id);
        leave(c.store, r, target);
        r.kicked.add(target.id);
        if (wasIn) {
            ImServer.push(target, MANAGER_USER, J.obj("liveRoomNo", r.no, "opType", opType));
        }
        return J.obj("success", wasIn);
    }

    /** Whether the lobby and the recommendations show the room: someone is in it, and it is neither locked nor private. */
    private static boolean listed(Store s, Room r) {
        return !r.members.isEmpty() && r.lockType == 1 && SecretRoomRoutes.of(s, r.no) == null;
    }

    /** The rooms the lobby lists (RoomItem), the fullest first, then the newest. */
    static List<Object> lobby(Store s) {
        List<Room> open = new ArrayList<>();
        for (Room r : s.rooms.values()) {
            if (listed(s, r)) {
                open.add(r);
            }
        }
        open.sort((a, b) -> a.members.size() != b.members.size() ? b.members.size() - a.members.size()
                : Long.compare(b.createTime, a.createTime));
        List<Object> items = J.list();
        for (Room r : open) {
            Store.User owner = s.need(r.ownerId);
            int taken = 0;
            for (String id : r.seats) {
                taken += id == null ? 0 : 1;
            }
            items.add(J.obj("liveRoomNo", r.no, "gender", owner.gender, "numOfPeople", r.members.size(),
                    "roomCover", owner.avatarUrl, "slogan", r.slogan, "roomType", r.roomType, "numOfPos", taken,
                    "gameLobby", r.gameLobby, "pkId", PkRoutes.runningId(s, r.no)));
        }
        return items;
    }

    /** The room the call names by liveRoomNo. */
    private static Room room(Call c) {
        Room r = c.store.rooms.get(c.longParam("liveRoomNo", 0));
        if (r == null) {
            throw new Fail(Fail.NOT_FOUND, "no such room");
        }
        return r;
    }

    private static void leave(Store s, Room r, Store.User u) {
        r.members.remove(u.id);
        r.enterExtras.remove(u.id);
        r.queue.remove(u.id);
        standUp(s, r, u.id, LEFT_ROOM);
        if (String.valueOf(r.no).equals(u.roomNo)) {
            u.roomNo = null;
        }
        PartyRoomRoutes.tell(s, r, USER_LEAVE, J.obj("userId", u.id, "liveRoomNo", r.no));
    }

    /** Seats the user on that seat (an index from 0) and tells the room. */
    static void sit(Store s, Room r, int seat, Store.User u) {
        r.seats[seat] = u.id;
        seatChanged(s, r, seat, u, ON_MIC);
        SecretRoomRoutes.seatsChanged(s, r);
    }

    /** Takes the user off their seat, if they have one, and tells the room why (the actionType). */
    static void standUp(Store s, Room r, String userId, int actionType) {
        int seat = r.seatOf(userId);
        if (seat >= 0) {
            r.leaveSeat(userId);
            seatChanged(s, r, seat, s.need(userId), actionType);
            SecretRoomRoutes.seatsChanged(s, r);
        }
    }

    /**
     * The seat change notice to the room's members, as the IM server sends it: the seat as the mic list gives it
     * (position, state, the user's silence, charm) and the user who sat down, stood up or silenced or opened their
     * mic, as the member on this device sees them.
     */
    static void seatChanged(Store s, Room r, int seat, Store.User u, int actionType) {
        Store.User viewer = s.get(NimStandIn.get().getAccount());
        if (viewer == null || !r.members.contains(viewer.id)) {
            return;
        }
        ImServer.toRoom(r.chatRoomId, SEAT_CHANGE, J.obj("position", seat + 1,
                "state", r.seats[seat] == null ? SEAT_EMPTY : SEAT_TAKEN, "user", ProfileRoutes.profile(s, u, viewer),
                "actionType", actionType, "silenceByManager", MicRoutes.silenceByManager(r, seat),
                "silenceByUser", r.seats[seat] == null ? 0 : MicRoutes.silenceByUser(r, u.id),
                "serverTime", System.currentTimeMillis(), "charmValue", r.charm[seat], "userNo", u.userNo,
                "liveRoomNo", r.no));
    }

    /** The charm notice to the room's members: each seat the gift went to, what it gained and its charm now. */
    private static void charmChanged(Store s, Room r, List<Integer> seats, long worth) {
        List<Object> changes = J.list();
        for (int seat : seats) {
            changes.add(J.obj("incomeUserId", r.seats[seat], "posChangeCharmValue", worth,
                    "posSumCharmValue", r.charm[seat], "position", seat + 1));
        }
        PartyRoomRoutes.tell(s, r, CHARM_CHANGE, J.obj("liveRoomNo", r.no, "serverTime", System.currentTimeMillis(),
                "posCharmChangeInfo", changes));
    }

    static String rtcToken(Room r, Store.User u) {
        return r.rtcRoomNo + ":" + u.id;
    }

    /** What the user is to the room (RoomRelation); the room's RTC is supplier 2's (YUNXIN), whose SDK stands in here. */
    private static Map<String, Object> relation(Room r, Store.User u) {
        return J.obj("admin", r.admins.contains(u.id), "gameLobby", r.gameLobby, "roomUserStatus",
                J.obj("collectRoomOwner", u.following.contains(r.ownerId), "roomAdmin", r.admins.contains(u.id),
                        "roomOwner", r.ownerId.equals(u.id)),
                "rtcToken", J.obj("token", rtcToken(r, u), "rtcSupplierType", 2, "rtcRoomNo", r.rtcRoomNo),
                "subedAnchor", false);
    }

    /** The room as the viewer sees it (RoomDetail). */
    private static Map<String, Object> detail(Call c, Room r, Store.User viewer) {
        Map<String, Object> info = new LinkedHashMap<>(J.obj("liveRoomNo", r.no, "id", r.no, "chatRoomId", r.chatRoomId,
                "rtcRoomNo", r.rtcRoomNo, "slogan", r.slogan, "icon", "", "createUserId", r.ownerId,
                "roomType", SecretRoomRoutes.of(c.store, r.no) == null ? r.roomType : SecretRoomRoutes.ROOM_TYPE,
                "onPosType", r.onPosType, "status", 1, "lockType", r.lockType));
        List<Object> admins = J.list();
        for (String id : r.admins) {
            admins.add(J.obj("userId", id, "identity", 1, "joinTime", r.createTime, "familyId", 0));
        }
        return J.obj("roomInfo", info, "creator", ProfileRoutes.profile(c.store, c.store.need(r.ownerId), viewer),
                "liveRoomNo", r.no, "relation", r.members.contains(viewer.id) ? relation(r, viewer) : null,
                "adminList", J.obj("records", admins), "systemNotice", "", "bizDynamic", J.obj("gameLobby", r.gameLobby));
    }
}
