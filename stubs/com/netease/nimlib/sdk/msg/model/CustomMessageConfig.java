// Stand-in for the IM SDK's CustomMessageConfig (com.netease.nimlib.sdk.msg.model): what a message counts for (unread
// count, history, push...).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
    public boolean enablePersist = true;
}
