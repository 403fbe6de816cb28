// Stand-in for the IM SDK's ServerAddresses (com.netease.nimlib.sdk): the server addresses given to NIMClient.config.
package com.netease.nimlib.sdk;

public class ServerAddresses {
    public String lbs;
    public String defaultLink;
    public String nosUploadLbs;
    public String nosUploadDefaultLink;
    public String nosDownloadUrlFormat;
    public String nosUpload;
}
