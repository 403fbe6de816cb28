/*
 * Holds one node of the load graph: its processor, the merger that combines inputs, its own input,
 * a transaction bundle that tags its broadcasts, and the state and result that the dispatcher
 * updates.
 */
package com.netease.cloudmusic.core.load;

import android.os.Bundle;

import java.util.UUID;

import unnamed.BundleMerger;
import unnamed.DefaultBundleMerger;

public class LoadTask {

    private String id;
    // 0: waiting to start, 1: running, 2: succeeded, 3: failed
    private int state;
    /**
     * Set by the dispatcher when the task succeeds; dependents read it as input when they start.
     */
    private Bundle result;
    private Bundle input;
    private Bundle transaction;

    private LoadProcessor processor;
    private BundleMerger merger;

    private LoadTask(Builder builder) {
        id = builder.id;
        processor = builder.processor;
        merger = builder.merger;
        input = builder.input;
        transaction = builder.transaction;
        // Passes the transaction to the processor, so progress broadcasts carry the same tag as
        // this task's state broadcasts.
        processor.setTransaction(transaction);
    }

    String getId() {
        return id;
    }

    Bundle getInput() {
        return input;
    }

    BundleMerger getMerger() {
        return merger;
    }

    Bundle getResult() {
        return result;
    }

    int getState() {
        return state;
    }

    Bundle getTransaction() {
        return transaction;
    }

    LoadProcessor getProcessor() {
        return processor;
    }

    void setResult(Bundle result) {
        this.result = result;
    }

    void setState(int state) {
        this.state = state;
    }

    public static class Builder {

        private String id;
        private Bundle input;
        private Bundle transaction;

        private LoadProcessor processor;
        private BundleMerger merger;

        public Builder(LoadProcessor processor) {
            // Each builder draws a random UUID, so tasks get distinct ids even when they share a
            // processor type; the merger defaults to DefaultBundleMerger, and input and
            // transaction stay null unless set.
            id = UUID.randomUUID().toString();
            this.processor = processor;
            this.merger = new DefaultBundleMerger();
        }

        public LoadTask build() {
            return new LoadTask(this);
        }

        public Builder setInput(Bundle input) {
            this.input = input;
            return this;
        }

        public Builder setTransaction(Bundle transaction) {
            this.transaction = transaction;
            return this;
        }
    }
}
