package unnamed;

import java.util.Map;

/**
 * Decides whether one monitor event is kept. A rate of -1 asks the sampler for its own rate.
 */
public interface Sampler {
    SamplingResult shouldSample(String name, int version, Map<String, Object> data, double rate);
}
