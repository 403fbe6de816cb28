// Stand-in for Cronet as the app used it (org.chromium.net, a fork): the network engine is native and not here, so no engine can be made and the app keeps to OkHttp.
package org.chromium.net;

/** A request that failed in the network: its error code and the engine's own code. */
public abstract class NetworkException extends CronetException {
    protected NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract int getErrorCode();

    public abstract int getCronetInternalErrorCode();

    public abstract boolean immediatelyRetryable();
}
