package unnamed;

import com.netease.cloudmusic.monitor.trace.StepTrace;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The monitor's open step traces, by tag (the trace's name), and the source of trace ids.
 */
public class TraceManager {

    private final ConcurrentHashMap<String, StepTrace> traces = new ConcurrentHashMap<>();
    private final AtomicLong sequence = new AtomicLong();

    public boolean containTrace(String tag) {
        return tag != null && traces.containsKey(tag);
    }

    /**
     * For example "pay_1700000000000_1": the prefix, the time in milliseconds and a sequence number.
     */
    public String generateTraceId(String prefix) {
        return prefix + "_" + System.currentTimeMillis() + "_" + sequence.incrementAndGet();
    }

    public StepTrace getTrace(String tag) {
        return tag != null ? traces.get(tag) : null;
    }

    /**
     * A trace whose name is already open is not replaced, and false is returned.
     */
    public boolean putTrace(StepTrace trace) {
        if (trace == null || trace.getName() == null) {
            return false;
        }
        return traces.putIfAbsent(trace.getName(), trace) == null;
    }

    public StepTrace removeTrace(String tag) {
        return tag != null ? traces.remove(tag) : null;
    }
}
