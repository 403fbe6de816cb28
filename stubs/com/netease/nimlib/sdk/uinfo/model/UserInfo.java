// Stand-in for the IM SDK's UserInfo (com.netease.nimlib.sdk.uinfo.model): a user as UserInfoProvider returns it; the
// app reads no member of it.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
}
