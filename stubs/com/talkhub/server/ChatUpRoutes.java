// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: a greeting ("Say hi", the chat-up of a user's page and of the home lists). The greeting is the
// cheapest gift on sale (PartyRoutes.GIFTS), sent to the user greeted as a one-to-one gift over IM and paid from the
// sender's coins, as a gift in a chat is; the app flies the gift it is answered. This server gives no free greetings.
package com.talkhub.server;

final class ChatUpRoutes {
    /** The app's code for a greeting the sender cannot pay for: it opens the "not enough coins" dialog. */
    static final int NO_BALANCE = 10003;

    private ChatUpRoutes() {
    }

    static void register() {
        // The free greetings a woman has left (sent with a text of her own): none here, so she sends the paid one.
        AppServer.on("gmoyi/user/freeaccost/limit/get", c -> {
            c.user();
            return 0;
        });
        // userId: the user greeted; the answer is the gift sent.
        AppServer.on("gmoyi/user/accost", c -> {
            Store.User me = c.user();
            Store.User to = c.store.need(c.need("userId"));
            if (to == me || c.store.blocked(me, to)) {
                throw new Fail(Fail.FORBIDDEN, "cannot greet this user");
            }
            Object[] gift = PartyRoutes.GIFTS[0];
            if (me.coins < (Long) gift[2]) {
                throw new Fail(NO_BALANCE, "not enough coins");
            }
            return PartyRoutes.giftToUser(c.store, me, to, gift, 1, 0);
        });
    }
}
