/*
 * Holds nine regular expressions for pulling fields out of the text a ping command prints:
 * sequence number, TTL, round-trip time, the RTT summary, sent and received packet counts, loss
 * percentage, target host and resolved address. Each Pattern is built inside a
 * ResultProvider.call() that is passed to a LazyValue kept in a static final field. Each getter
 * hands back that holder rather than a Pattern. Every pattern uses lookbehind or lookahead, so the
 * whole match is the same text as group 1.
 */
package com.netease.triton.util;

import java.util.regex.Pattern;

import unnamed.LazyValue;
import unnamed.ResultProvider;

public final class PingPatterns {

    private static final LazyValue<Pattern> sequencePattern = new LazyValue<>(new ResultProvider<Pattern>() {
        @Override
        public Pattern call() {
            // The dot after icmp_seq matches any one character, so both icmp_seq=3 and icmp_seq 3
            // yield 3.
            return Pattern.compile("(?<=icmp_seq.)(\\d+)");
        }
    });

    private static final LazyValue<Pattern> ttlPattern = new LazyValue<>(new ResultProvider<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile("(?<=ttl=)(\\d+)");
        }
    });

    private static final LazyValue<Pattern> timePattern = new LazyValue<>(new ResultProvider<Pattern>() {
        @Override
        public Pattern call() {
            // The fraction is optional, so time=12.7 yields 12.7 and time=12 yields 12.
            return Pattern.compile("(?<=time=)(\\d+(\\.\\d+)?)");
        }
    });

    private static final LazyValue<Pattern> rttSummaryPattern = new LazyValue<>(new ResultProvider<Pattern>() {
        @Override
        public Pattern call() {
            // The greedy .* runs to the last " ms" in the input, so a line ending in mdev =
            // 1.2/3.4/5.6/0.7 ms yields 1.2/3.4/5.6/0.7.
            return Pattern.compile("(?<=dev = )(.*)(?= ms)");
        }
    });

    private static final LazyValue<Pattern> sentPacketsPattern = new LazyValue<>(new ResultProvider<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile("(\\d+)(?= packets transmitted)");
        }
    });
    
    private static final LazyValue<Pattern> hostAddressPattern = new LazyValue<>(new ResultProvider<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile("(?<=\\()(\\S*)(?=\\))");
        }
    });

    private static final LazyValue<Pattern> receivedPacketsPattern = new LazyValue<>(new ResultProvider<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile("(?<=transmitted, )(\\d+)");
        }
    });
    
    private static final LazyValue<Pattern> packetLossPattern = new LazyValue<>(new ResultProvider<Pattern>() {
        @Override
        public Pattern call() {
            // The input 20% packet loss yields 20, and 0.5% packet loss yields 0.5, since the dot
            // and the trailing digits are optional.
            return Pattern.compile("(\\d+\\.*\\d*)(?=% packet loss)");
        }
    });

    private static final LazyValue<Pattern> hostPattern = new LazyValue<>(new ResultProvider<Pattern>() {
        @Override
        public Pattern call() {
            return Pattern.compile("(?<=PING )(.*)(?= \\()");
        }
    });    
    
    /**
     * Callers receive the shared holder, not a compiled Pattern, and must get the Pattern from it.
     */
    public static LazyValue<Pattern> getSequencePattern() {
        return sequencePattern;
    }

    public static LazyValue<Pattern> getHostAddressPattern() {
        return hostAddressPattern;
    }

    public static LazyValue<Pattern> getPacketLossPattern() {
        return packetLossPattern;
    }

    public static LazyValue<Pattern> getHostPattern() {
        return hostPattern;
    }

    public static LazyValue<Pattern> getReceivedPacketsPattern() {
        return receivedPacketsPattern;
    }

    public static LazyValue<Pattern> getRttSummaryPattern() {
        return rttSummaryPattern;
    }
    
    public static LazyValue<Pattern> getTimePattern() {
        return timePattern;
    }

    public static LazyValue<Pattern> getSentPacketsPattern() {
        return sentPacketsPattern;
    }
    
    public static LazyValue<Pattern> getTtlPattern() {
        return ttlPattern;
    }    
}
