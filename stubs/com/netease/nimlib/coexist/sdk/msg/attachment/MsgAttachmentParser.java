// Stand-in for the coexist IM SDK's MsgAttachmentParser (com.netease.nimlib.coexist.sdk.msg.attachment); the app
// calls no member of it.
package com.netease.nimlib.coexist.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
}
