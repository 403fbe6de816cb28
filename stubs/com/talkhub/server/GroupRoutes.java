// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the gossip groups. A group has a leader, members and tourists (users who entered it without
// joining), each with the role the app reads (300, 200, 100), and an IM team of the same members. Entering a group
// makes a stranger its tourist; a tourist may apply to join and the leader lets the applicant in, which adds the
// applicant to the group's IM team and tells the applicant of the new role; a user the leader invited joins by
// agreeing. The IM server posts a tip of each
// joining to the team. The leader may silence a member; the IM server refuses the team messages of a silenced member
// or of anyone who is not a member, keeps the others for the group's members and delivers them to the members' devices
// (not to the device that sent one). The operators may put up a broadcast for a group, which its leader sends once to
// the group's team.
package com.talkhub.server;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GroupRoutes {
    static final int TOURIST = 100;
    static final int MEMBER = 200;
    static final int LEADER = 300;
    /** The IM server's codes for a team message: no right to send there, and the sender silenced in the group. */
    static final int NO_PERMISSION = 802;
    static final int SILENCED = 20036;
    /** How often, in seconds, the app asks again for the number of people online. */
    private static final int CALL_PERIOD = 10;

    private GroupRoutes() {
    }

    static final class Group {
        final long id;
        final String teamId;
        final String name;
        final String leaderId;
        /** Every user in the group with the role, in the order they came. */
        final Map<String, Integer> roles = new LinkedHashMap<>();
        final Set<String> applicants = new LinkedHashSet<>();
        final Set<String> silenced = new LinkedHashSet<>();
        final Set<String> invited = new LinkedHashSet<>();
        /** The broadcast put up for the group (id 0: none), and whether the leader has sent it. */
        long broadcastId;
        String broadcastName = "";
        String broadcastTitle = "";
        String broadcastUrl = "";
        boolean broadcastSent;
        /** The team messages the IM server took, kept for the members. */
        final List<Store.Message> messages = new ArrayList<>();

        Group(long id, String teamId, String name, String leaderId) {
            this.id = id;
            this.teamId = teamId;
            this.name = name;
            this.leaderId = leaderId;
            roles.put(leaderId, LEADER);
        }

        int role(String userId) {
            Integer r = roles.get(userId);
            return r == null ? 0 : r;
        }
    }

    /** A new group led by the leader, with its IM team. */
    static Group found(Store s, Store.User leader, String name) {
        long id = s.nextGroupId++;
        Group g = new Group(id, String.valueOf(s.nextTeamId++), name, leader.id);
        s.groups.put(id, g);
        return g;
    }

    /** Puts up a new broadcast for the group, not sent yet; returns its id. */
    static long putUpBroadcast(Store s, Group g, String name, String title, String url) {
        g.broadcastId = s.nextBroadcastId++;
        g.broadcastName = name;
        g.broadcastTitle = title;
        g.broadcastUrl = url;
        g.broadcastSent = false;
        return g.broadcastId;
    }

    static void register() {
        // The caller enters a group: a stranger becomes its tourist. Answers the group's details with the caller's role.
        AppServer.on("gmoyi/gossip-group/enter", c -> {
            Store.User me = c.user();
            Group g = group(c);
            if (g.role(me.id) == 0) {
                g.roles.put(me.id, TOURIST);
            }
            Store.User leader = c.store.need(g.leaderId);
            return J.obj("groupId", g.id, "teamId", Long.parseLong(g.teamId), "groupName", value(g.name),
                    "groupIcon", value(leader.avatarUrl), "groupNotice", value(""), "nationalFlag", "",
                    "officialNoticeUrl", "", "userRole", g.role(me.id),
                    "leaderUserInfo", J.obj("userId", Long.parseLong(leader.id), "imAccId", leader.id,
                            "nickName", leader.nickname, "avatarImgUrl", leader.avatarUrl));
        });
        // How many of the group's people are online.
        AppServer.on("gmoyi/gossip-group/online/get", c -> {
            c.user();
            Group g = group(c);
            int online = 0;
            for (String id : g.roles.keySet()) {
                Store.User u = c.store.get(id);
                if (u != null && u.online()) {
                    online++;
                }
            }
            return J.obj("groupId", g.id, "onlineNum", online, "callPeriod", CALL_PERIOD);
        });
        // The group's leader and members, then its tourists.
        AppServer.on("gmoyi/gossip-group/member/list", c -> {
            Store.User me = c.user();
            Group g = group(c);
            List<Object> members = J.list();
            List<Object> tourists = J.list();
            for (Map.Entry<String, Integer> e : g.roles.entrySet()) {
                Store.User u = c.store.get(e.getKey());
                if (u == null) {
                    continue;
                }
                Map<String, Object> m = J.obj("userId", Long.parseLong(u.id), "userNo", u.userNo,
                        "nickName", u.nickname, "avatarImgUrl", u.avatarUrl, "nationalFlag", "", "online", u.online(),
                        "userRole", e.getValue(), "creditContrib", "",
                        "canDelete", me.id.equals(g.leaderId) && e.getValue() != LEADER);
                (e.getValue() == TOURIST ? tourists : members).add(m);
            }
            return J.obj("memberList", members, "touristList", tourists);
        });
        // The groups the caller leads, is a member of and last entered as a tourist; a caller in no group as leader or
        // member may be recommended one.
        AppServer.on("gmoyi/gossip-group/show/contact-list", c -> {
            Store.User me = c.user();
            Map<String, Object> out = J.obj();
            for (Group g : c.store.groups.values()) {
                int role = g.role(me.id);
                String key = role == LEADER ? "gossipGroupSessionAsLeader" : role == MEMBER
                        ? "gossipGroupSessionAsMember" : role == TOURIST ? "gossipGroupSessionAsTourist" : null;
                if (key != null) {
                    out.put(key, J.obj("groupId", String.valueOf(g.id), "teamId", g.teamId,
                            "groupName", value(g.name), "groupIcon", value(c.store.need(g.leaderId).avatarUrl)));
                }
            }
            out.put("matchRecommendCondition", !out.containsKey("gossipGroupSessionAsLeader")
                    && !out.containsKey("gossipGroupSessionAsMember") && !c.store.groups.isEmpty());
            return out;
        });
        // The group with the most members among those the caller is not a member of.
        AppServer.on("gmoyi/gossip-group/recommend", c -> {
            Store.User me = c.user();
            Group best = null;
            for (Group g : c.store.groups.values()) {
                if (g.role(me.id) < MEMBER && (best == null || members(g) > members(best))) {
                    best = g;
                }
            }
            if (best == null) {
                throw new Fail(Fail.NOT_FOUND, "no group to recommend");
            }
            return J.obj("groupId", String.valueOf(best.id), "teamId", best.teamId);
        });
        // A tourist asks the leader to let him in.
        AppServer.on("gmoyi/gossip-group/member/apply", c -> {
            Store.User me = c.user();
            Group g = group(c);
            if (g.role(me.id) >= MEMBER) {
                throw new Fail(Fail.BAD_REQUEST, "already a member");
            }
            g.applicants.add(me.id);
            return null;
        });
        // The leader answers an application to his group; an approved applicant joins the group and its IM team.
        AppServer.on("gmoyi/gossip-group/member/apply/verify", c -> {
            Store.User me = c.user();
            Group g = led(c.store, me);
            String applicant = c.need("memberId");
            if (!g.applicants.remove(applicant)) {
                throw new Fail(Fail.NOT_FOUND, "no application from " + applicant);
            }
            if (c.boolParam("approve", false)) {
                join(c.store, g, c.store.need(applicant));
                // the IM server tells the applicant of the new role (6099, TeamIdentityModifyMessage)
                ImServer.push(c.store.need(applicant), 6099, J.obj("identity", MEMBER, "userId", applicant,
                        "groupId", String.valueOf(g.id), "timestamp", System.currentTimeMillis()));
            }
            return null;
        });
        // The caller agrees to the leader's invitation to the group and joins it.
        AppServer.on("gmoyi/gossip-group/member/invite/agree", c -> {
            Store.User me = c.user();
            Group g = group(c);
            if (!g.invited.remove(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "not invited to " + g.id);
            }
            join(c.store, g, me);
            return null;
        });
        // The group's broadcast; only its leader may send it, once.
        AppServer.on("gmoyi/gossip-group/broadcast/get", c -> {
            Store.User me = c.user();
            Group g = group(c);
            return J.obj("broadcastId", g.broadcastId, "name", g.broadcastName, "title", g.broadcastTitle,
                    "url", g.broadcastUrl, "canSend", g.broadcastId != 0 && !g.broadcastSent && me.id.equals(g.leaderId));
        });
        // The leader sends the broadcast: the IM server posts it to the group's team as the leader's message.
        AppServer.on("gmoyi/gossip-group/broadcast/send", c -> {
            Store.User me = c.user();
            long id = c.longParam("broadcastId", 0);
            for (Group g : c.store.groups.values()) {
                if (id != 0 && g.broadcastId == id && me.id.equals(g.leaderId)) {
                    if (g.broadcastSent) {
                        throw new Fail(Fail.FORBIDDEN, "already sent");
                    }
                    g.broadcastSent = true;
                    deliver(c.store, g, custom(g, me, "groupBroadcastMsg", J.obj("name", g.broadcastName,
                            "title", g.broadcastTitle, "url", g.broadcastUrl)), null);
                    return null;
                }
            }
            throw new Fail(Fail.NOT_FOUND, "no broadcast " + id + " of a group the caller leads");
        });
        // A member's card in a group: the member's role and whether silenced there.
        AppServer.on("gmoyi/gossip-group/member/card", c -> {
            c.user();
            Group g = group(c);
            Store.User u = c.target("targetUserId");
            return J.obj("groupId", g.id, "userId", Long.parseLong(u.id), "userRole", g.role(u.id),
                    "silenceStatus", g.silenced.contains(u.id) ? 1 : 0);
        });
        // The leader silences a member of his group, or lets him speak again; either answers whether it changed.
        AppServer.on("gmoyi/gossip-group/silence", c -> {
            Group g = leaderOf(c);
            Store.User u = c.target("userId");
            if (g.role(u.id) != MEMBER) {
                throw new Fail(Fail.BAD_REQUEST, "not a member");
            }
            return g.silenced.add(u.id);
        });
        AppServer.on("gmoyi/gossip-group/silence/cancel", c -> leaderOf(c).silenced.remove(c.target("userId").id));
        AppServer.on("gmoyi/gossip-group/silence/get", c -> {
            c.user();
            return group(c).silenced.contains(c.target("userId").id) ? 1 : 0;
        });
    }

    /**
     * Takes a team message that the sender's device sent for the group of that team: OK, or the code that refuses it.
     * The members' other devices get it.
     */
    static int send(Store s, Store.User from, IMMessage message) {
        for (Group g : s.groups.values()) {
            if (g.teamId.equals(message.getSessionId())) {
                if (g.role(from.id) < MEMBER) {
                    return NO_PERMISSION;
                }
                if (g.silenced.contains(from.id)) {
                    return SILENCED;
                }
                g.messages.add(new Store.Message(from.id, g.teamId, String.valueOf(message.getMsgType()),
                        message.getContent(), message.getTime()));
                deliver(s, g, message, from.id);
                return NimStandIn.OK;
            }
        }
        return NimStandIn.NOT_FOUND;
    }

    /** The texts of the team messages that others sent to the groups the user is a member or the leader of. */
    static List<String> received(Store s, String userId) {
        List<String> out = new ArrayList<>();
        for (Group g : s.groups.values()) {
            if (g.role(userId) >= MEMBER) {
                for (Store.Message m : g.messages) {
                    if (!m.from.equals(userId)) {
                        out.add(m.content);
                    }
                }
            }
        }
        return out;
    }

    /**
     * The IM server tells the members' devices of the new member, and posts a tip of it to the team with a link that
     * welcomes the member; this device hears it when its user is a member.
     */
    private static void join(Store s, Group g, Store.User u) {
        g.roles.put(u.id, MEMBER);
        if (g.role(String.valueOf(NimStandIn.get().getAccount())) >= MEMBER) {
            NimStandIn.addTeamMembers(g.teamId, Collections.singletonList(u.id));
        }
        String welcome = "gmoyi://nmy/team/welcome?groupId=" + g.id + "&userId=" + u.id + "&nickname="
                + URLEncoder.encode(u.nickname, StandardCharsets.UTF_8);
        deliver(s, g, custom(g, u, "sysTipText", J.obj("template", "{?} joined the group. {?}", "placeholderList",
                Arrays.asList(J.obj("type", "COLOR", "text", u.nickname, "color", "#FFC44D"),
                        J.obj("type", "URL", "text", "Say hi", "url", welcome)))), null);
    }

    /** A custom team message from a user whose payload the app's attachment parser reads (msgType 143). */
    private static IMMessage custom(Group g, Store.User from, String type, Map<String, Object> content) {
        IMMessage m = MessageBuilder.createCustomMessage(g.teamId, SessionTypeEnum.Team, NimStandIn.get()
                .parseAttachment(J.write(J.obj("msgType", 143, "content", J.obj("type", type, "content", content)))));
        m.setFromAccount(from.id);
        return m;
    }

    /**
     * The IM server delivers a team message to this device when its user is a member and it was not sent from here,
     * with the sender's card and role in the group added to its remote extension ("serverExt"), where the app reads them.
     */
    private static void deliver(Store s, Group g, IMMessage message, String sentBy) {
        String here = String.valueOf(NimStandIn.get().getAccount());
        if (g.role(here) < MEMBER || here.equals(sentBy)) {
            return;
        }
        Store.User from = s.need(message.getFromAccount());
        receive(message, from, g.role(from.id));
    }

    /** Hands a team message to this device with the sender's card and identity in its "serverExt". */
    static void receive(IMMessage message, Store.User from, long identity) {
        Map<String, Object> ext = new LinkedHashMap<>();
        if (message.getRemoteExtension() != null) {
            ext.putAll(message.getRemoteExtension());
        }
        ext.put("serverExt", J.obj("userId", from.id, "nickname", from.nickname, "avatarImgUrl", from.avatarUrl,
                "identity", String.valueOf(identity)));
        message.setRemoteExtension(ext);
        NimStandIn.receive(message);
    }

    private static int members(Group g) {
        int n = 0;
        for (int role : g.roles.values()) {
            if (role >= MEMBER) {
                n++;
            }
        }
        return n;
    }

    private static Map<String, Object> value(String v) {
        return J.obj("status", 0, "value", v);
    }

    private static Group group(Call c) {
        Group g = c.store.groups.get(c.longParam("groupId", 0));
        if (g == null) {
            throw new Fail(Fail.NOT_FOUND, "no group " + c.param("groupId"));
        }
        return g;
    }

    /** The group named in the call, which the caller must lead. */
    private static Group leaderOf(Call c) {
        Group g = group(c);
        if (!g.leaderId.equals(c.user().id)) {
            throw new Fail(Fail.FORBIDDEN, "not the leader");
        }
        return g;
    }

    /** The group the user leads. */
    private static Group led(Store s, Store.User u) {
        for (Group g : s.groups.values()) {
            if (g.leaderId.equals(u.id)) {
                return g;
            }
        }
        throw new Fail(Fail.FORBIDDEN, "leads no group");
    }
}
