// Stand-in for the IM SDK's TeamService (com.netease.nimlib.sdk.team): creates groups in the IM stand-in (NimStandIn).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;
import java.util.Map;

public class TeamService {
    /** A group of the current user and the given members; fields may carry "name". */
    public InvocationFuture<CreateTeamResult> createTeam(Map<String, Object> fields, TeamTypeEnum type, String postscript,
            List<String> members) {
        Object name = fields == null ? null : fields.get("name");
        InvocationFuture<Team> created = NimStandIn.get().createTeam(name == null ? "" : name.toString(), members);
        return callback -> created.setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                callback.onSuccess(new CreateTeamResult(team));
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }
}
