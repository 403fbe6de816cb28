// Stand-in for the IM SDK's DatabaseStatus (com.netease.nimlib.sdk.auth.model): whether the message store of an
// account is open.
package com.netease.nimlib.sdk.auth.model;

import java.io.Serializable;

public class DatabaseStatus implements Serializable {
    private final boolean open;
    private final String accid;

    public DatabaseStatus(boolean open, String accid) {
        this.open = open;
        this.accid = accid;
    }

    public boolean isOpen() {
        return open;
    }

    public String getAccid() {
        return accid;
    }
}
