// Stand-in for the IM SDK's Observer (com.netease.nimlib.sdk): receives the events an observe* call registered it for.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
