package com.netease.cloudmusic.live.demo.room.onlineList;

import androidx.annotation.Nullable;

import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.common.framework2.meta.IndexAmountListWrapper;
import com.netease.cloudmusic.common.framework2.meta.IndexAmountPage;

/**
 * One page of a room's online users, as the online list answers it: the users are the records,
 * and the page tells whether more follow and how many are in the room in all.
 */
public class OnlineList extends IndexAmountListWrapper<Profile> {

    /** How many users are in the room; null when the answer has no page. */
    @Nullable
    public Integer getRecordCount() {
        IndexAmountPage page = getPage();
        return page == null ? null : page.getRecordCount();
    }
}
