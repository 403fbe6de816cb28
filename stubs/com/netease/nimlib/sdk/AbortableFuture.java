// Stand-in for the IM SDK's AbortableFuture (com.netease.nimlib.sdk): a pending call that can be given up.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
