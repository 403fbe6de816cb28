// Stand-in for the coexist IM SDK's MsgService (com.netease.nimlib.coexist.sdk.msg): keeps the registered attachment
// parser.
package com.netease.nimlib.coexist.sdk.msg;

import com.netease.nimlib.coexist.sdk.msg.attachment.MsgAttachmentParser;

public class MsgService {
    private MsgAttachmentParser parser;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }
}
