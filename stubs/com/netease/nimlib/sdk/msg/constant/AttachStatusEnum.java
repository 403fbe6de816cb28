// Stand-in for the IM SDK's AttachStatusEnum (com.netease.nimlib.sdk.msg.constant): the transfer state of a message's
// file.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def(0), transferring(1), transferred(2), fail(3);

    private final int value;

    AttachStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
