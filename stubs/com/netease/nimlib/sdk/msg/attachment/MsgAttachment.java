// Stand-in for the IM SDK's MsgAttachment (com.netease.nimlib.sdk.msg.attachment): the payload of a non-text message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** The payload as the JSON text the IM server carries; send is true when it is about to be sent. */
    String toJson(boolean send);
}
