/*
 * Shortens stack traces by dropping back-to-back repeats of the same frame segment, such as deep
 * recursion, keeping at most maxRepetitions copies. collapseRepeats makes one pass and detects a
 * repeat when an element reappears and the frames since its last sighting recur straight away.
 * filterStackTrace returns the input array itself when nothing was removed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class StackTraceCollapser implements StackTraceFilter {

    private final int maxRepetitions;

    /**
     * Collapses repeated stacktrace segments to maxRepitions occurrences.
     */
    public StackTraceCollapser() {
        this(1);
    }

    /**
     * Collapses repeated stacktrace segments to maxRepitions occurrences.
     *
     * @param maxRepitions Max repitions to leave in the stacktrace.
     */
    public StackTraceCollapser(int maxRepitions) {
        this.maxRepetitions = maxRepitions;
    }

    private static boolean isRepeatingSequence(StackTraceElement[] arr, int first, int next) {
        int length = next - first;
        // A candidate repeat must fit wholly inside the array; otherwise it isn't counted.
        if (next + length > arr.length) {
            return false;
        }

        for (int i = 0; i < length; ++i) {
            if (!arr[first + i].equals(arr[next + i])) {
                return false;
            }
        }
        return true;
    }

    private static StackTraceElement[] collapseRepeats(StackTraceElement[] input, int maxRepetitions) {
        Map<StackTraceElement, Integer> indexFor = new HashMap<>();
        // Sized to the input, since each step writes no more frames than it consumes.
        StackTraceElement[] output = new StackTraceElement[input.length];

        int pos = 0;
        int repeats = 1;
        for (int i = 0; i < input.length; ++i) {
            StackTraceElement element = input[i];
            Integer first = indexFor.get(element);
            // Always stores the latest index, so the next candidate segment starts at the most
            // recent sighting.
            indexFor.put(element, i);
            if (first != null && isRepeatingSequence(input, first, i)) {
                int repeatedSequenceLength = i - first;
                if (repeats < maxRepetitions) {
                    System.arraycopy(input, i, output, pos, repeatedSequenceLength);
                    pos += repeatedSequenceLength;
                    repeats++;
                }
                // Skips the rest of the segment; the loop's ++i moves past its last frame. For
                // example A,B,A,B,A,B,C with maxRepetitions 1 yields A,B,C.
                i += repeatedSequenceLength - 1;
            } else {
                output[pos] = input[i];
                pos++;
                repeats = 1;
            }
        }
        StackTraceElement[] result = new StackTraceElement[pos];
        System.arraycopy(output, 0, result, 0, pos);
        return result;
    }

    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace) {
        StackTraceElement[] result = collapseRepeats(stackTrace, maxRepetitions);
        return result.length < stackTrace.length ? result : stackTrace;
    }
}
