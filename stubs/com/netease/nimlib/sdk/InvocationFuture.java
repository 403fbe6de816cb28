// Stand-in for the IM SDK's InvocationFuture (com.netease.nimlib.sdk): a pending call that reports to one callback.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
