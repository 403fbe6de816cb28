/*
 * A plain bean: fastjson builds it in SampleConfigProvider through the no-argument constructor and
 * the setters, and the four-argument constructor builds the default. A field missing from the JSON
 * stays 0, and the host list stays empty.
 */
package com.netease.cloudmusic.network.apm;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;

/**
 * The sample rates (in percent) of the network APM: of correct calls, of failed calls, of failed
 * calls' stacks, per host, and how long a host is left unsampled after a miss.
 */
public class ApmSampleConfig {

    private int defaultCorrectSampleRate;
    private int defaultErrorSampleRate;
    private int errorStackSampleRate;
    private int unHitProtectPeriod;
    /**
     * Starts as the shared immutable empty list, so adding to it throws until setHostSampleList
     * replaces it.
     */
    private List<HostSample> hostSampleList = Collections.emptyList();

    public ApmSampleConfig() {
    }

    /**
     * The host list stays empty here; SampleConfigProvider.DEFAULT passes 1, 100, 100 and 0.
     */
    public ApmSampleConfig(int correctRate, int errorRate, int errorStackRate, int unHitProtectPeriod) {
        this.defaultCorrectSampleRate = correctRate;
        this.defaultErrorSampleRate = errorRate;
        this.errorStackSampleRate = errorStackRate;
        this.unHitProtectPeriod = unHitProtectPeriod;
    }

    public int getDefaultCorrectSampleRate() {
        return defaultCorrectSampleRate;
    }

    public void setDefaultCorrectSampleRate(int rate) {
        defaultCorrectSampleRate = rate;
    }

    public int getDefaultErrorSampleRate() {
        return defaultErrorSampleRate;
    }

    public void setDefaultErrorSampleRate(int rate) {
        defaultErrorSampleRate = rate;
    }

    public int getErrorStackSampleRate() {
        return errorStackSampleRate;
    }

    public void setErrorStackSampleRate(int rate) {
        errorStackSampleRate = rate;
    }

    public int getUnHitProtectPeriod() {
        return unHitProtectPeriod;
    }

    public void setUnHitProtectPeriod(int period) {
        unHitProtectPeriod = period;
    }

    public List<HostSample> getHostSampleList() {
        return hostSampleList;
    }

    /**
     * A null list from the JSON is stored as it is; toSampleRateMap accepts null.
     */
    public void setHostSampleList(List<HostSample> list) {
        hostSampleList = list;
    }

    /** The rate of each listed host; a null list gives an empty map. */
    public static ArrayMap<String, Integer> toSampleRateMap(List<HostSample> list) {
        // Entries with a null sample or a null host are skipped, and a later entry for the same
        // host overwrites an earlier one. For example, [("a.com", 10), (null, 5), ("a.com", 20)]
        // gives {a.com=20}.
        ArrayMap<String, Integer> map = new ArrayMap<>();
        if (list != null) {
            for (HostSample sample : list) {
                if (sample != null && sample.getHost() != null) {
                    map.put(sample.getHost(), sample.getRate());
                }
            }
        }
        return map;
    }

    /**
     * One host and its rate; a rate missing from the JSON is read as 0.
     */
    public static class HostSample {
        private String host;
        private int rate;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }
    }
}
