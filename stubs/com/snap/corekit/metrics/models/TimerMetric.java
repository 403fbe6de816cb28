// Stand-in for Snap Kit (com.snap.loginkit, com.snap.corekit): no Snapchat service here, so sign-in fails and nobody is signed in.
package com.snap.corekit.metrics.models;

/** A named latency taken at a time. */
public final class TimerMetric {
    public final String name;
    public final Long latency_millis;
    public final Timestamp timestamp;

    private TimerMetric(Builder builder) {
        this.name = builder.name;
        this.latency_millis = builder.latency_millis;
        this.timestamp = builder.timestamp;
    }

    public static final class Builder {
        private String name;
        private Long latency_millis;
        private Timestamp timestamp;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder latency_millis(Long latencyMillis) {
            this.latency_millis = latencyMillis;
            return this;
        }

        public Builder timestamp(Timestamp timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public TimerMetric build() {
            return new TimerMetric(this);
        }
    }
}
