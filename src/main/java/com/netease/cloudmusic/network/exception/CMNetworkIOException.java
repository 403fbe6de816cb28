package com.netease.cloudmusic.network.exception;

import java.io.IOException;

/**
 * A failed network call: wraps whatever the request threw, so callers can tell network errors
 * from other failures.
 */
public class CMNetworkIOException extends IOException {
    public CMNetworkIOException(Throwable cause) {
        super(cause);
    }

    public CMNetworkIOException(String message) {
        super(message);
    }

    public CMNetworkIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
