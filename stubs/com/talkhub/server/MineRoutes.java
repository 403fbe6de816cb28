// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: what the user's own (mine) page reads as it opens, besides the profile: the sign-in week, invite
// codes, banners, VIP coins, the noble privilege, today's earnings, voice tasks and withdrawal terms; and the user's
// mask character.
package com.talkhub.server;

import java.util.List;

final class MineRoutes {
    /** The days of a sign-in week; each day's reward is what the daily sign-in credits (HomeRoutes). */
    private static final int SIGN_WEEK = 7;

    private MineRoutes() {
    }

    static void register() {
        // The sign-in week: how many days of it are signed and whether today is; the run of days the daily sign-in
        // counts (HomeRoutes) starts a new week after the seventh day.
        AppServer.on("gmoyi/user/sign/rewards/v2", c -> {
            Store.User u = c.user();
            long today = System.currentTimeMillis() / 86_400_000L;
            String last = u.settings.get("signDay");
            int streak = Integer.parseInt(u.settings.getOrDefault("signStreak", "0"));
            boolean signedIn = String.valueOf(today).equals(last);
            int total;
            if (signedIn) {
                total = (streak - 1) % SIGN_WEEK + 1;
            } else if (String.valueOf(today - 1).equals(last)) {
                total = streak % SIGN_WEEK;
            } else {
                total = 0;
            }
            List<Object> days = J.list();
            for (int day = 1; day <= SIGN_WEEK; day++) {
                List<Object> rewards = J.list();
                rewards.add(J.obj("name", "coins", "icon", "", "amount", HomeRoutes.SIGN_COINS));
                days.add(J.obj("day", day, "bigPrize", false, "rewards", rewards));
            }
            return J.obj("total", total, "signedIn", signedIn, "dailyRewards", days, "show", true);
        });
        // A user's invite code is the user number; whoever binds it counts as invited by that user.
        AppServer.on("gmoyi/activity/invite/page", c -> {
            Store.User u = c.user();
            long invited = 0;
            for (Store.User other : c.store.users.values()) {
                if (u.id.equals(other.inviterId)) {
                    invited++;
                }
            }
            return J.obj("inviteNum", invited, "useFemaleInvite", false, "inviteTaskImg", "", "inviteRewardImg", "",
                    "inviteCode", String.valueOf(u.userNo), "currency", "", "firstAwardLimit", "",
                    "firstAwardAmount", "", "rechargeAward", "", "withdrawAward", "", "gender", u.gender);
        });
        // The entry to bind an inviter's code shows until the user has bound one.
        AppServer.on("gmoyi/finance/pullnew/code/show/query", c -> J.obj("show", c.user().inviterId == null));
        AppServer.on("gmoyi/finance/pullnew/code/bind", c -> {
            Store.User u = c.user();
            String code = c.need("code").trim();
            if (u.inviterId != null) {
                throw new Fail(Fail.BAD_REQUEST, "an invite code is already bound");
            }
            for (Store.User other : c.store.users.values()) {
                if (code.equals(String.valueOf(other.userNo))) {
                    if (other == u) {
                        throw new Fail(Fail.BAD_REQUEST, "this is your own invite code");
                    }
                    u.inviterId = other.id;
                    // The app takes the bind as done only on an answer with data.
                    return true;
                }
            }
            throw new Fail(Fail.NOT_FOUND, "no such invite code");
        });
        // Inviting new users is open; the old invite page is closed. hasOldInvite tells whether the user has invited
        // anyone.
        AppServer.on("gmoyi/finance/pullnew/switch", c -> {
            Store.User u = c.user();
            boolean invited = false;
            for (Store.User other : c.store.users.values()) {
                invited |= u.id.equals(other.inviterId);
            }
            return J.obj("pullNewOnline", true, "inviteOffline", true, "femaleInviteOffline", true,
                    "hasOldInvite", invited);
        });
        // No campaigns are set up on this server, so no position has banners.
        AppServer.on("gmoyi/activity/banner/list", c -> J.list());
        // VIP members receive daily coins; nobody holds a VIP membership here (ProfileRoutes.vipInfo).
        AppServer.on("gmoyi/vip/coin/page", c -> {
            Store.User u = c.user();
            boolean vip = !"normal".equals(ProfileRoutes.vipInfo(u).get("vipTag"));
            return J.obj("todayReceiveCoins", vip ? HomeRoutes.SIGN_COINS : 0);
        });
        // The noble center is open to a user with noble resources; none are set up (gmoyi/user/privilege/resource).
        AppServer.on("gmoyi/user/privilege/level/get", c -> {
            c.user();
            c.target("targetUserId");
            return J.obj("loginUserAccess", false);
        });
        // The server pays no income, so nothing is earned on any day.
        AppServer.on("gmoyi/user/task/daily/earn", c -> {
            c.user();
            return J.obj("number", 0.0, "currency", "USD");
        });
        // Voice-match tasks are not run on this server.
        AppServer.on("gmoyi/user/all/voice/task/list", c -> {
            c.user();
            return J.obj("credit", "0", "enable", false, "worth", "0");
        });
        // Withdrawals: none is ever made here, so each user's next one is the first; the server takes no tax, so the
        // first withdrawal is free.
        AppServer.on("gmoyi/finance/withdraw/info", c -> {
            c.user();
            return J.obj("firstWithdraw", true, "tax", "0", "taxDiscount", "0");
        });
        // The mask character a user took by its key; none before one is taken.
        AppServer.on("gmoyi/character/upload", c -> {
            Store.User u = c.user();
            u.characterKey = c.need("key");
            return character(u);
        });
        AppServer.on("gmoyi/character/get", c -> {
            Store.User u = c.target("userId");
            return u.characterKey == null ? null : character(u);
        });
    }

    private static Object character(Store.User u) {
        return J.obj("code", u.characterKey, "gender", u.gender, "nickname", u.nickname,
                "avatarImgUrl", u.avatarUrl, "desc", u.signature, "tags", J.list());
    }
}
