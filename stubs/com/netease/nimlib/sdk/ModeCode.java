// Stand-in for the IM SDK's ModeCode (com.netease.nimlib.sdk): whether the client runs the full IM or only chat rooms.
package com.netease.nimlib.sdk;

public enum ModeCode {
    INIT, IM, INDEPENDENT
}
