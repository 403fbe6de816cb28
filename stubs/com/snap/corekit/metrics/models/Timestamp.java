// Stand-in for Snap Kit (com.snap.loginkit, com.snap.corekit): no Snapchat service here, so sign-in fails and nobody is signed in.
package com.snap.corekit.metrics.models;

/** A point in time: seconds and nanoseconds since the epoch. */
public final class Timestamp {
    public final Long seconds;
    public final Integer nanos;

    private Timestamp(Builder builder) {
        this.seconds = builder.seconds;
        this.nanos = builder.nanos;
    }

    public static final class Builder {
        private Long seconds;
        private Integer nanos;

        public Builder seconds(Long seconds) {
            this.seconds = seconds;
            return this;
        }

        public Builder nanos(Integer nanos) {
            this.nanos = nanos;
            return this;
        }

        public Timestamp build() {
            return new Timestamp(this);
        }
    }
}
