// Stand-in for the IM SDK's MsgDirectionEnum (com.netease.nimlib.sdk.msg.constant): sent by this user (Out) or
// received (In).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
