// Stand-in for the IM SDK's TeamServiceObserver (com.netease.nimlib.sdk.team): members who joined a group.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamServiceObserver {
    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        NimStandIn.get().memberUpdate.set(observer, register);
    }
}
