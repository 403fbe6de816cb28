// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: a party room's online list, its slogan, notice, mic, lock and game modes, and its admins. The online list
// pages through the users in the room, the owner first, then the others in the order they came in. Only the owner
// changes the slogan and names or removes admins; the owner and admins change the notice and the modes; each such
// change goes to the room's chat room; owner and admins see the admin list.
package com.talkhub.server;

import com.netease.nimlib.sdk.NimStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PartyRoomRoutes {
    /** The page size used when the app sends none. */
    static final int PAGE_SIZE = 20;
    /** The chat room notices of a changed lock type (with the user who changed it), slogan and notice
     *  (ChangeLockTypeMessage, SloganChangeMessage, NoticeChangeMessage). */
    static final int LOCK_CHANGE = 11211;
    static final int SLOGAN_CHANGE = 11217;
    static final int NOTICE_CHANGE = 11433;
    /** The chat room notice of the room's game mode switched (GameModeSwitchMessage). */
    static final int GAME_MODE_CHANGE = 26668;
    /** The chat room notices of the mic mode switched, with the user who switched it (OnPosTypeSwitchMessage), and of
     *  an admin named or removed (SetAdminMessage, subType "appoint_sub_leader" or "dispose_sub_leader"). */
    static final int POS_TYPE_CHANGE = 11209;
    static final int ADMIN_CHANGE = 111017;

    private PartyRoomRoutes() {
    }

    static void register() {
        AppServer.on("middle/sociallive/room/online/list", c -> {
            PartyRoutes.Room r = room(c, c.longParam("liveRoomNo", 0));
            Store.User me = c.user();
            // The app sends its page as JSON: "from" is the index of the page asked for, counted from 0.
            Map<String, Object> page = J.read(c.param("page", "{}"));
            int size = (int) J.num(page, "size", PAGE_SIZE);
            if (size <= 0) {
                size = PAGE_SIZE;
            }
            int index = Math.max(0, (int) J.num(page, "from", 0));
            List<String> ids = new ArrayList<>();
            if (r.members.contains(r.ownerId)) {
                ids.add(r.ownerId);
            }
            for (String id : r.members) {
                if (!id.equals(r.ownerId)) {
                    ids.add(id);
                }
            }
            List<Object> records = J.list();
            for (int i = index * size; i < Math.min(ids.size(), (index + 1) * size); i++) {
                records.add(ProfileRoutes.profile(c.store, c.store.need(ids.get(i)), me));
            }
            int total = (ids.size() + size - 1) / size;
            return J.obj("page", J.obj("size", size, "cursor", String.valueOf(index + 1), "current", index + 1,
                    "total", total, "recordCount", ids.size()), "records", records);
        });
        AppServer.on("middle/sociallive/room/info/edit", c -> {
            PartyRoutes.Room r = owned(c, c.longParam("liveRoomNo", 0));
            String slogan = c.param("slogan", "").trim();
            if (slogan.isEmpty()) {
                throw new Fail(Fail.BAD_REQUEST, "the slogan is empty");
            }
            r.slogan = slogan;
            tell(c.store, r, SLOGAN_CHANGE, J.obj("liveRoomNo", r.no, "newSlogan", slogan));
            return null;
        });
        AppServer.on("middle/sociallive/room/notice/get",
                c -> J.obj("notice", room(c, c.longParam("liveRoomNo", 0)).notice));
        // The room's config page (a web page) edits the notice; members read the new one from the chat room's notice.
        AppServer.on("middle/sociallive/room/notice/edit", c -> {
            PartyRoutes.Room r = managed(c, c.longParam("liveRoomNo", 0));
            r.notice = c.param("notice", "").trim();
            tell(c.store, r, NOTICE_CHANGE, J.obj("liveRoomNo", r.no, "newNotice", r.notice));
            return null;
        });
        AppServer.on("middle/sociallive/room/pos/switch", c -> {
            PartyRoutes.Room r = managed(c, c.longParam("liveRoomNo", 0));
            int type = c.intParam("onPosType", 0);
            if (type != 1 && type != 2) {
                throw new Fail(Fail.BAD_REQUEST, "onPosType is 1 or 2");
            }
            r.onPosType = type;
            tell(c.store, r, POS_TYPE_CHANGE, J.obj("liveRoomNo", r.no, "userId", c.user().id, "onPosType", type,
                    "user", profile(c.store, c.user())));
            return null;
        });
        // The room's game mode, switched on or off ("open") by the owner or an admin (GameModelChangeApi).
        AppServer.on("middle/sociallive/room/game-lobby/operate", c -> {
            PartyRoutes.Room r = managed(c, c.longParam("liveRoomNo", 0));
            r.gameLobby = Boolean.parseBoolean(c.need("open"));
            tell(c.store, r, GAME_MODE_CHANGE, J.obj("gameLobby", r.gameLobby, "changeTime", System.currentTimeMillis()));
            return null;
        });
        // The room's functions (RoomNoticeImApi): every room can open its game lobby (position 8, TYPE_ROOM_FUNCTION).
        AppServer.on("gmoyi/gamecenter/im/config/list", c -> {
            room(c, c.longParam("liveRoomNo", 0));
            return List.of(J.obj("position", 8, "keys", List.of("gameLobby")));
        });
        // LanguageApi.getLanguage: the room texts of the groups named in keysJson (["chatRoom"]), by key, in the user's
        // language, for notices and messages that name their text by key. Every notice this server sends carries its own
        // text and names no key, so no group holds a text here and the map is empty.
        AppServer.on("gmoyi/message/get", c -> {
            c.user();
            if (J.readList(c.need("keysJson")) == null) {
                throw new Fail(Fail.BAD_REQUEST, "keysJson is not a list");
            }
            return J.obj();
        });
        // The quick reach (FamilyQuickReach): what to put before the user now in a scene (family dialogs and bubbles, the
        // mic gift guide, stay reports from a room). Its strategies (bonus rooms, recommended families, rewards) are not
        // set up here, so it names no strategy (retKey, hitId): the app shows nothing.
        AppServer.on("gmoyi/quick/reach/get", c -> {
            c.user();
            return J.obj("targetId", c.longParam("targetId", 0), "targetType", c.intParam("targetType", 0),
                    "position", 0, "scene", c.intParam("scene", 0));
        });
        AppServer.on("middle/sociallive/room/lock/edit", c -> {
            PartyRoutes.Room r = managed(c, c.longParam("liveRoomNo", 0));
            int type = c.intParam("lockType", 0);
            if (type != 1 && type != 2) {
                throw new Fail(Fail.BAD_REQUEST, "lockType is 1 or 2");
            }
            r.lockType = type;
            tell(c.store, r, LOCK_CHANGE, J.obj("liveRoomNo", r.no, "lockType", type, "user", profile(c.store, c.user())));
            return null;
        });
        AppServer.on("gmoyi/room/admin/list", c -> {
            PartyRoutes.Room r = room(c, c.longParam("liveRoomNo", 0));
            Store.User me = c.user();
            if (!r.ownerId.equals(me.id) && !r.admins.contains(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "only the owner and admins see the admins");
            }
            List<Object> records = J.list();
            for (String id : r.admins) {
                records.add(J.obj("userId", id, "identity", 1, "joinTime", r.createTime, "familyId", r.no));
            }
            return J.obj("records", records);
        });
        // The app names the room by familyId and the user by userId.
        AppServer.on("middle/member/subleader/appoint", c -> {
            PartyRoutes.Room r = owned(c, c.longParam("familyId", 0));
            Store.User u = c.store.need(c.param("userId", ""));
            if (u.id.equals(r.ownerId)) {
                throw new Fail(Fail.BAD_REQUEST, "the owner can't be an admin");
            }
            r.admins.add(u.id);
            tell(c.store, r, ADMIN_CHANGE, J.obj("subType", "appoint_sub_leader", "targetUser", profile(c.store, u)));
            return null;
        });
        AppServer.on("middle/member/subleader/depose", c -> {
            PartyRoutes.Room r = owned(c, c.longParam("familyId", 0));
            Store.User u = c.store.need(c.param("userId", ""));
            r.admins.remove(u.id);
            tell(c.store, r, ADMIN_CHANGE, J.obj("subType", "dispose_sub_leader", "targetUser", profile(c.store, u)));
            return null;
        });
    }

    private static PartyRoutes.Room room(Call c, long no) {
        PartyRoutes.Room r = c.store.rooms.get(no);
        if (r == null) {
            throw new Fail(Fail.NOT_FOUND, "no such room");
        }
        return r;
    }

    /** The room, when the caller owns it or is one of its admins. */
    private static PartyRoutes.Room managed(Call c, long no) {
        PartyRoutes.Room r = room(c, no);
        if (!r.ownerId.equals(c.user().id) && !r.admins.contains(c.user().id)) {
            throw new Fail(Fail.FORBIDDEN, "only the room's owner or an admin can do this");
        }
        return r;
    }

    /** A notice to the room's chat room, as the IM server sends it, when the member on this device is in the room. */
    static void tell(Store s, PartyRoutes.Room r, int type, Map<String, Object> content) {
        Store.User viewer = s.get(NimStandIn.get().getAccount());
        if (viewer != null && r.members.contains(viewer.id)) {
            ImServer.toRoom(r.chatRoomId, type, content);
        }
    }

    /** The user's profile as the member on this device sees it (the user themselves when nobody is logged in). */
    static Map<String, Object> profile(Store s, Store.User u) {
        Store.User viewer = s.get(NimStandIn.get().getAccount());
        return ProfileRoutes.profile(s, u, viewer == null ? u : viewer);
    }

    /** The room, when the caller owns it. */
    private static PartyRoutes.Room owned(Call c, long no) {
        PartyRoutes.Room r = room(c, no);
        if (!r.ownerId.equals(c.user().id)) {
            throw new Fail(Fail.FORBIDDEN, "only the room's owner can do this");
        }
        return r;
    }
}
