// Stand-in for Cronet as the app used it (org.chromium.net, a fork): the network engine is native and not here, so no engine can be made and the app keeps to OkHttp.
package org.chromium.net;

import java.io.IOException;

public abstract class CronetException extends IOException {
    protected CronetException(String message, Throwable cause) {
        super(message, cause);
    }
}
