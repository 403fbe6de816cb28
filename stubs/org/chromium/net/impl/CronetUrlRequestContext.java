// Stand-in for Cronet as the app used it (org.chromium.net, a fork): the network engine is native and not here, so no engine can be made and the app keeps to OkHttp.
package org.chromium.net.impl;

import org.chromium.net.CronetEngine;

/** The native engine's context; it can answer questions of its components through a callback. */
public abstract class CronetUrlRequestContext extends CronetEngine {
    public abstract void invokeComponentWithCallback(int componentId, String method, String params, CPPCallback callback);

    public interface CPPCallback {
        void callback(String name, String json);
    }
}
