// Stand-in for Cronet as the app used it (org.chromium.net, a fork): the network engine is native and not here, so no engine can be made and the app keeps to OkHttp.
package org.chromium.net;

public abstract class UploadDataSink {
    public abstract void onReadSucceeded(boolean finalChunk);

    public abstract void onReadError(Exception exception);

    public abstract void onRewindSucceeded();

    public abstract void onRewindError(Exception exception);
}
