// Stand-in for the liveness SDK's ActionType (com.netease.nis.alivedetected): the action a liveness check asks of the
// user, or its outcome.
package com.netease.nis.alivedetected;

public enum ActionType {
    ACTION_STRAIGHT_AHEAD, ACTION_OPEN_MOUTH, ACTION_BLINK_EYES, ACTION_TURN_HEAD_TO_LEFT, ACTION_TURN_HEAD_TO_RIGHT, ACTION_PASSED, ACTION_ERROR
}
