// Stand-in for the IM SDK's TeamTypeEnum (com.netease.nimlib.sdk.team.constant): the kind of group.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
