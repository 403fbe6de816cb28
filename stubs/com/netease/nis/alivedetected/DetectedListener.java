// Stand-in for the liveness SDK's DetectedListener (com.netease.nis.alivedetected): the events of a liveness check.
package com.netease.nis.alivedetected;

public interface DetectedListener {
    void onReady(boolean isReady);

    void onActionCommands(ActionType[] actionTypes);

    void onStateTipChanged(ActionType actionType, String stateTip);

    void onCheck();

    void onPassed(boolean isPassed, String token);

    void onError(int code, String msg, String token);

    void onOverTime();
}
