// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: families. A family is founded outside the app (AppServer.foundFamily, as the operators do) with a
// family room, a party room of the family type whose number is the family's id; the family square lists the families,
// a user applies to one (a family that needs no approval takes them at once) and its members' details are read by id.
// Each family has an IM team, its group chat: the IM server takes the team messages of its members (in a visitor mode
// where only the leader speaks, only the leader's) and delivers them to the members' devices; the leader sets the
// visitor mode (who may see and speak in it), which the IM server tells the family room.
package com.talkhub.server;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FamilyRoutes {
    private FamilyRoutes() {
    }

    /** RoomInfo.roomType of a family room (RoomDetail.isSpecial). */
    static final int ROOM_TYPE = 20;
    /** Member identities, as the app reads them (IsJoinResponse): not in, normal member, leader. */
    static final int NOT_IN = 600;
    static final int MEMBER = 200;
    static final int LEADER = 300;
    /** JoinResult.code: the application is sent; the user is (now) a member. */
    static final int APPLIED = 0;
    static final int JOINED = 200;
    /** The error of an application while the user is in another family: the app opens its apply modal. */
    static final int IN_OTHER_FAMILY = -2;

    static final class Family {
        final long id;
        final String name;
        /** True when anyone may join without the leader's approval (FamilyItem.notauth). */
        final boolean open;
        final long createTime;
        /** Members with their identity and join time, in the order they came; the leader first. */
        final Map<String, long[]> members = new LinkedHashMap<>();
        final Set<String> applicants = new LinkedHashSet<>();
        final Set<String> visitors = new LinkedHashSet<>();
        /** The family's IM team (FamilyItem.yunxinRoomId). */
        final String teamId;
        /**
         * FamilyItem.visitorModel: visitors see the chat in 1 to 3, not in 4 and 5; who speaks: anyone (1), the
         * members (2, 4), the leader (3, 5).
         */
        int visitorModel = 1;

        Family(long id, String teamId, String name, boolean open, String leaderId, long now) {
            this.id = id;
            this.teamId = teamId;
            this.name = name;
            this.open = open;
            this.createTime = now;
            members.put(leaderId, new long[]{LEADER, now});
        }
    }

    /** Founds a family led by leader, with its family room. */
    static Family found(Store s, Store.User leader, String name, boolean open) {
        long now = System.currentTimeMillis();
        PartyRoutes.Room room = new PartyRoutes.Room(s.nextRoomNo++, leader.id, name, now);
        room.roomType = ROOM_TYPE;
        s.rooms.put(room.no, room);
        s.chatRooms.add(room.chatRoomId);
        Family f = new Family(room.no, String.valueOf(s.nextTeamId++), name, open, leader.id, now);
        s.families.put(f.id, f);
        return f;
    }

    /** The family the user is a member of, or null. */
    static Family of(Store s, String userId) {
        for (Family f : s.families.values()) {
            if (f.members.containsKey(userId)) {
                return f;
            }
        }
        return null;
    }

    private static Family family(Call c) {
        Family f = c.store.families.get(c.longParam("familyId", c.longParam("liveRoomNo", 0)));
        if (f == null) {
            throw new Fail(Fail.NOT_FOUND, "no such family");
        }
        return f;
    }

    /** A family as FamilyItem reads it, seen by viewer. */
    static Map<String, Object> item(Store s, Family f, Store.User viewer) {
        List<Object> members = J.list();
        int men = 0;
        for (Map.Entry<String, long[]> e : f.members.entrySet()) {
            Store.User u = s.need(e.getKey());
            if (u.gender == 1) {
                men++;
            }
            members.add(J.obj("userId", Long.parseLong(u.id), "userBase", ProfileRoutes.userBase(u, viewer),
                    "identity", e.getValue()[0], "joinTime", e.getValue()[1], "online", false));
        }
        PartyRoutes.Room room = s.rooms.get(f.id);
        boolean onMic = false;
        for (String seat : room.seats) {
            onMic |= seat != null;
        }
        Store.User leader = s.need(room.ownerId);
        return J.obj("familyId", f.id, "name", f.name, "tag", f.name, "level", 1, "limit", 100,
                "num", f.members.size(), "notauth", f.open, "members", members, "familyCover", leader.avatarUrl,
                "someoneOnMic", onMic, "ownerGender", leader.gender,
                "malePercent", men * 100 / f.members.size(), "myFamily", f.members.containsKey(viewer.id),
                "yunxinRoomId", f.teamId, "visitorModel", f.visitorModel);
    }

    /**
     * Takes a team message that the sender's device sent to a family's team: OK, NO_PERMISSION from one who may not
     * speak there, NOT_FOUND when no family has that team. The members' other devices get it, with the sender's card
     * and identity added to its remote extension ("serverExt") as for a group's team.
     */
    static int send(Store s, Store.User from, IMMessage message) {
        for (Family f : s.families.values()) {
            if (f.teamId.equals(message.getSessionId())) {
                long[] m = f.members.get(from.id);
                if (m == null || (f.visitorModel == 3 || f.visitorModel == 5) && m[0] != LEADER) {
                    return GroupRoutes.NO_PERMISSION;
                }
                String here = String.valueOf(NimStandIn.get().getAccount());
                if (f.members.containsKey(here) && !here.equals(from.id)) {
                    GroupRoutes.receive(message, from, m[0]);
                }
                return NimStandIn.OK;
            }
        }
        return NimStandIn.NOT_FOUND;
    }

    static void register() {
        // FamilyApi.setFamilySetting: the leader sets the visitor mode of the family's chat.
        AppServer.on("middle/family/visitmodel", c -> {
            Store.User me = c.user();
            Family f = of(c.store, me.id);
            int mode = c.intParam("visitModel", 0);
            if (f == null || f.members.get(me.id)[0] != LEADER) {
                throw new Fail(Fail.FORBIDDEN, "not a family's leader");
            }
            if (mode < 1 || mode > 5) {
                throw new Fail(Fail.BAD_REQUEST, "no visitor mode " + mode);
            }
            f.visitorModel = mode;
            // the IM server tells the family room of it (6011, FamilyModeChangeMessage)
            ImServer.toRoom(c.store.rooms.get(f.id).chatRoomId, 6011, J.obj("familyId", f.id, "visitorModel", mode));
            return null;
        });
        // FamilyListApi.fetchFamilyList: the family square, a page of the families, newest first.
        AppServer.on("gmoyi/family/square/list", c -> {
            Store.User me = c.user();
            List<Object> all = new ArrayList<>();
            for (Family f : c.store.families.values()) {
                all.add(0, item(c.store, f, me));
            }
            return c.page(all);
        });
        // FamilyApi.familyDetail: one family by id.
        AppServer.on("gmoyi/family/detail", c -> item(c.store, family(c), c.user()));
        // FamilyListApi.joinFamily / JoinTeamApi.joinTeam: familyId, joinType. A member is answered JOINED; a member of
        // another family is refused; an open family takes the user at once, another keeps the application.
        AppServer.on("gmoyi/member/apply", c -> {
            Store.User me = c.user();
            Family f = family(c);
            Family mine = of(c.store, me.id);
            if (mine == f) {
                return J.obj("code", JOINED, "preFamilyId", f.id);
            }
            if (mine != null) {
                throw new Fail(IN_OTHER_FAMILY, "already in a family");
            }
            if (f.open) {
                f.applicants.remove(me.id);
                f.members.put(me.id, new long[]{MEMBER, System.currentTimeMillis()});
                return J.obj("code", JOINED, "preFamilyId", 0);
            }
            f.applicants.add(me.id);
            return J.obj("code", APPLIED, "preFamilyId", 0);
        });
        // JoinTeamApi.isJoin: the caller's identity in a family.
        AppServer.on("middle/member/identity/own/get", c -> {
            Store.User me = c.user();
            long[] m = family(c).members.get(me.id);
            return J.obj("userId", me.id, "identity", m == null ? NOT_IN : m[0]);
        });
        // FamilyApi.chatroomVisit: a user who is no member looks into the family's room.
        AppServer.on("middle/family/chatroom/visit", c -> {
            Store.User me = c.user();
            Family f = family(c);
            if (!f.members.containsKey(me.id)) {
                f.visitors.add(me.id);
            }
            return null;
        });
        // RoomOperatorApi.blacklisted (the user card's menu in a family room): liveRoomNo, userId. The room's owner or
        // an admin blacklists a user: as a kick does, it puts them out of the room, and they may not enter it again.
        AppServer.on("gmoyi/room/blacklist/add", c -> PartyRoutes.kick(c, PartyRoutes.BLACKLISTED));
        // FamilyNoticeApi.familyNotify: the caller's family for the notice entry; shown only to a member.
        AppServer.on("gmoyi/family/notify/unread", c -> {
            Family f = of(c.store, c.user().id);
            int type = c.intParam("notifyType", 1);
            if (f == null) {
                return J.obj("familyId", 0, "show", false, "unread", false, "notifyType", type);
            }
            return J.obj("familyId", f.id, "familyLevel", 1, "familyName", f.name, "familyWeekActVal", 0,
                    "unread", false, "show", true, "notifyType", type);
        });
        // FamilyNoticeApi.treasureBoxDetail: the family's weekly treasure box, empty until its members fill it.
        AppServer.on("gmoyi/family/treasurebox/detail", c -> {
            Family f = family(c);
            return J.obj("treasureBoxId", f.id, "treasureBoxType", "week", "progressBarAmount", 0,
                    "progressCleanTime", 0, "processBarId", f.id, "weekFamilyLevel", 1, "tbWeekNo", "",
                    "familyName", f.name, "familyLevel", 1);
        });
    }
}
