package com.netease.cloudmusic.common.framework.viewmodel;

/**
 * One result of a BackgroundProcessor as ProcessorLiveData hands it on: the request, its result, the
 * message and error that came with it, and the state (1 success, 2 failure, 3 in progress, 4 cancelled).
 */
public class BaseViewModel<P, T, M> {

    final P param;
    final T result;
    final M message;
    final int state;
    final Throwable error;

    public BaseViewModel(P param, T result, M message, int state, Throwable error) {
        this.param = param;
        this.result = result;
        this.message = message;
        this.state = state;
        this.error = error;
    }
}
