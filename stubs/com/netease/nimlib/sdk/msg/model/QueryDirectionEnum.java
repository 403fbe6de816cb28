// Stand-in for the IM SDK's QueryDirectionEnum (com.netease.nimlib.sdk.msg.model): history queries go to older or
// newer messages from the anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
