// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: profiles as the app reads them (Profile, UserBase, UserInfo, ...), visits, follows and the
// blacklist.
package com.talkhub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register() {
        AppServer.Route detail = c -> {
            Store.User viewer = c.user();
            Store.User u = c.target("userId");
            if (u != viewer) {
                u.visitors.add(new Store.Visit(viewer.id, System.currentTimeMillis()));
            }
            return profile(c.store, u, viewer);
        };
        AppServer.on("gmoyi/user/center/detail", detail);
        AppServer.on("gmoyi/user/identity", c -> identity(c.user()));
        AppServer.on("middle/user/follow", c -> {
            Store.User u = c.user();
            Store.User other = c.store.need(c.need("followId"));
            if (other == u) {
                throw new Fail(Fail.BAD_REQUEST, "cannot follow yourself");
            }
            if (c.store.blocked(u, other)) {
                throw new Fail(Fail.FORBIDDEN, "blocked");
            }
            u.following.add(other.id);
            return null;
        });
        AppServer.on("middle/user/delfollow", c -> {
            Store.User u = c.user();
            if (!u.following.remove(c.need("followId"))) {
                throw new Fail(Fail.BAD_REQUEST, "not following");
            }
            return null;
        });
        // Blocking someone also ends the follows between the two.
        AppServer.on("middle/blacklist/add", c -> {
            Store.User u = c.user();
            Store.User other = c.store.need(c.need("userId"));
            if (other == u) {
                throw new Fail(Fail.BAD_REQUEST, "cannot block yourself");
            }
            u.blacklist.add(other.id);
            u.following.remove(other.id);
            other.following.remove(u.id);
            return null;
        });
        AppServer.on("middle/blacklist/delete", c -> {
            if (!c.user().blacklist.remove(c.need("userId"))) {
                throw new Fail(Fail.BAD_REQUEST, "not blocked");
            }
            return null;
        });
        AppServer.on("gmoyi/user/relation/count", c -> J.obj("relation", relation(c.store, c.target("userId"))));
        // The visitors of the caller, newest first, one entry each with the count of visits; reading them marks them
        // seen.
        AppServer.on("gmoyi/user/relation/view", c -> {
            Store.User u = c.user();
            Map<String, long[]> byVisitor = new LinkedHashMap<>();
            for (int i = u.visitors.size() - 1; i >= 0; i--) {
                Store.Visit v = u.visitors.get(i);
                long[] seen = byVisitor.get(v.visitorId);
                if (seen == null) {
                    byVisitor.put(v.visitorId, new long[]{v.time, 1});
                } else {
                    seen[1]++;
                }
            }
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, long[]> e : byVisitor.entrySet()) {
                Store.User v = c.store.get(e.getKey());
                if (v == null || c.store.blocked(u, v)) {
                    continue;
                }
                Map<String, Object> view = J.obj("latestTime", e.getValue()[0], "viewCount", e.getValue()[1]);
                items.add(J.obj("userBase", userBase(v, u), "viewInfo", view,
                        "touch", v.following.contains(u.id), "vipInfo", vipInfo(v)));
            }
            u.visitorsSeen = u.visitors.size();
            return c.page(items);
        });
        // The welcome card of a new user: how many people viewed the caller's page, and the avatars of the latest
        // three (the app shows the card only with three).
        AppServer.on("gmoyi/feed/female/welcome", c -> {
            Store.User u = c.user();
            List<String> viewers = new ArrayList<>();
            for (int i = u.visitors.size() - 1; i >= 0; i--) {
                Store.User v = c.store.get(u.visitors.get(i).visitorId);
                if (v != null && !c.store.blocked(u, v) && !viewers.contains(v.id)) {
                    viewers.add(v.id);
                }
            }
            List<Object> avatars = J.list();
            for (String id : viewers.subList(0, Math.min(3, viewers.size()))) {
                avatars.add(c.store.get(id).avatarUrl);
            }
            return J.obj("viewCount", viewers.size(), "avatarImgUrls", avatars);
        });
        AppServer.on("gmoyi/realtime/session", c -> {
            Store.User u = c.user();
            Store.User other = c.store.need(c.need("targetUserId"));
            boolean related = !c.store.blocked(u, other)
                    && (u.following.contains(other.id) || other.following.contains(u.id));
            if (!related) {
                throw new Fail(Fail.FORBIDDEN, "no chat relation");
            }
            return J.obj("chatRelation", true);
        });
        // Real-person verification needs a face check that cannot be done here, so nobody is verified.
        AppServer.on("gmoyi/chat/credit/avatar/realman", c -> {
            Store.User u = c.user();
            return J.obj("income", false, "realMan", false, "realAvatar", false, "gender", u.gender,
                    "realManType", "face_check", "realManStatus", 0);
        });
    }

    static Map<String, Object> userBase(Store.User u, Store.User viewer) {
        return J.obj("userId", u.id, "imAccId", u.id, "nickname", u.nickname, "avatarImgUrl", u.avatarUrl,
                "age", u.age(),
                "gender", u.gender, "birthday", u.birthday, "registerTime", u.registerTime, "realMan", 0,
                "language", u.language, "realPersonGender", 0, "signature", u.signature, "constellation", "");
    }

    static Map<String, Object> userInfo(Store.User u) {
        return J.obj("userId", u.id, "showNo", true, "initRegion", ConfigRoutes.regionOf(u), "userNo", u.userNo,
                "luckyUserNo", 0, "middleEastCountry", "20".equals(u.phoneCode), "vipInfo", vipInfo(u),
                "audioIntro", null,
                "job", u.job, "education", u.education, "income", u.income, "weight", u.weight, "height", u.height);
    }

    static Map<String, Object> vipInfo(Store.User u) {
        return J.obj("expireTime", 0, "vipTag", "normal");
    }

    static Map<String, Object> location(Store.User u, Store.User viewer) {
        return J.obj("city", u.city, "province", u.province, "country", u.country,
                "distance", HomeRoutes.distance(u, viewer), "nationalFlag", "");
    }

    static Map<String, Object> loginStatus(Store.User u) {
        return J.obj("online", u.online(), "lastOnlineTime", u.lastActive, "lastOfflineTime", u.lastOffline);
    }

    static Map<String, Object> relation(Store s, Store.User u) {
        int fans = 0;
        int friends = 0;
        for (Store.User other : s.fansOf(u)) {
            fans++;
            if (u.following.contains(other.id)) {
                friends++;
            }
        }
        return J.obj("friendCount", friends, "followCount", u.following.size(), "fansCount", fans, "guardCount", 0,
                "viewCount", u.visitors.size(), "viewDelta", u.visitors.size() - u.visitorsSeen, "newFansCount", 0);
    }

    static Map<String, Object> identity(Store.User u) {
        return J.obj("unionTag", "normal", "anchorTagTime", 0, "vipInfo", vipInfo(u));
    }

    /** A profile as the viewer sees it. */
    static Map<String, Object> profile(Store s, Store.User u, Store.User viewer) {
        Map<String, Object> p = J.obj("userBase", userBase(u, viewer), "userInfo", userInfo(u),
                "userLevel", J.obj("level", u.level(), "score", u.score),
                "userState", J.obj("inBlacklist", viewer.blacklist.contains(u.id),
                        "followTa", viewer.following.contains(u.id)),
                "userRelation", relation(s, u), "location", location(u, viewer), "loginStatus", loginStatus(u),
                "isHost", false, "typeList", J.list(), "touch", u.following.contains(viewer.id),
                "translateSetting", u == viewer ? u.translateSetting : -1, "language", u.language);
        return p;
    }
}
