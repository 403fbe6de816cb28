/*
 * Decides whether to sample a span by a random draw against a rate. A per-call rate of -1 falls
 * back to the instance rate, which is itself -1 unless set. The result carries both the decision
 * and the rate actually used.
 */
package unnamed;

import java.util.Map;
import java.util.Random;

public class RandomSampler implements Sampler {

    private final Random random = new Random();

    private double samplingRate = -1;

    public RandomSampler() {
    }

    public RandomSampler(double samplingRate) {
        this.samplingRate = samplingRate;
    }

    public double getSamplingRate() {
        return samplingRate;
    }

    public void setSamplingRate(double samplingRate) {
        this.samplingRate = samplingRate;
    }

    @Override
    public SamplingResult shouldSample(String spanName, int perfEventId, Map<String, Object> tags, double usedSamplingRate) {
        if (usedSamplingRate == -1) {
            //use global sampling rate
            usedSamplingRate = getSamplingRate();
        }
        // A rate of 0 or below never samples, and this includes the -1 default. A rate of 1 or
        // above always samples without drawing. Otherwise nextDouble, which lies in [0,1), must be
        // at most the rate; at 0.25, about one call in four is sampled.
        boolean shouldSample = usedSamplingRate > 0 && (usedSamplingRate >= 1 || random.nextDouble() <= usedSamplingRate);
        return new SamplingResult(shouldSample, usedSamplingRate);
    }
}
