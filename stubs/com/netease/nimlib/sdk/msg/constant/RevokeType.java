// Stand-in for the IM SDK's RevokeType (com.netease.nimlib.sdk.msg.constant): how a message was taken back.
package com.netease.nimlib.sdk.msg.constant;

public enum RevokeType {
    P2P_DELETE_MSG, TEAM_DELETE_MSG, P2P_ONE_WAY_DELETE_MSG, TEAM_ONE_WAY_DELETE_MSG
}
