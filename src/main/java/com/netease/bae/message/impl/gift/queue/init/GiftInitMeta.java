/*
 * Wraps a received gift message as an entry for a priority queue, reading its gift, sender and
 * count once at construction. getPrior ranks the current user's own gifts as 100 and all others as
 * 101, and getReceiveTime reports the message's own time.
 */
package com.netease.bae.message.impl.gift.queue.init;

import com.netease.bae.message.impl.message.GiftMessage;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.cloudmusic.im.queue.Priorable;
import com.netease.play.gift.meta.Gift;

public class GiftInitMeta implements Priorable {
    private final GiftMessage msg;
    private final Gift gift;
    private final UserBase user;
    private final int num;

    /**
     * msg must be non-null, since three of its getters are called here.
     */
    public GiftInitMeta(GiftMessage msg) {
        this.msg = msg;
        this.gift = msg.getGift();
        this.user = msg.getUser();
        this.num = msg.getCount();
    }

    public Gift getGift() {
        return gift;
    }

    public GiftMessage getMsg() {
        return msg;
    }

    public int getNum() {
        return num;
    }

    /**
     * A null sender also yields 101, the same as any other user's gift.
     */
    @Override
    public int getPrior() {
        // Gifts sent by the current user are queued with their own priority value
        return user != null && user.isMe() ? 100 : 101;
    }

    @Override
    public long getReceiveTime() {
        return msg.getTime();
    }

    public UserBase getUser() {
        return user;
    }
}
