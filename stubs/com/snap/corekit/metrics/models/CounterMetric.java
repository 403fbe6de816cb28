// Stand-in for Snap Kit (com.snap.loginkit, com.snap.corekit): no Snapchat service here, so sign-in fails and nobody is signed in.
package com.snap.corekit.metrics.models;

/** A named count taken at a time. */
public final class CounterMetric {
    public final String name;
    public final Long count;
    public final Timestamp timestamp;

    private CounterMetric(Builder builder) {
        this.name = builder.name;
        this.count = builder.count;
        this.timestamp = builder.timestamp;
    }

    public static final class Builder {
        private String name;
        private Long count;
        private Timestamp timestamp;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder count(Long count) {
            this.count = count;
            return this;
        }

        public Builder timestamp(Timestamp timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public CounterMetric build() {
            return new CounterMetric(this);
        }
    }
}
