// Stand-in for the IM SDK's CreateTeamResult (com.netease.nimlib.sdk.team.model): the group that
// TeamService.createTeam made.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public class CreateTeamResult implements Serializable {
    private final Team team;

    public CreateTeamResult(Team team) {
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }
}
