// Stand-in for Snap Kit (com.snap.loginkit, com.snap.corekit): no Snapchat service here, so sign-in fails and nobody is signed in.
package com.snap.corekit.metrics.models;

/** One metric: a counter or a timer. */
public final class OpMetric {
    public final CounterMetric counter_metric;
    public final TimerMetric timer_metric;

    private OpMetric(Builder builder) {
        this.counter_metric = builder.counter_metric;
        this.timer_metric = builder.timer_metric;
    }

    public static final class Builder {
        private CounterMetric counter_metric;
        private TimerMetric timer_metric;

        public Builder counter_metric(CounterMetric counterMetric) {
            this.counter_metric = counterMetric;
            this.timer_metric = null;
            return this;
        }

        public Builder timer_metric(TimerMetric timerMetric) {
            this.timer_metric = timerMetric;
            this.counter_metric = null;
            return this;
        }

        public OpMetric build() {
            return new OpMetric(this);
        }
    }
}
