/*
 * Converts between Priority constants and small integers in both directions using two static
 * tables. The static block fills the Priority-to-int map with three entries and then builds the
 * reverse SparseArray from that map, so both tables hold the same pairs.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Set;

/**
 * Priority与整数值之间的相互转换
 * @className PriorityMapping
 */
public final class PriorityMapping {
    private static SparseArray<Priority> priorityByValue = new SparseArray<>();
    private static HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        Set<Priority> priorities = valueByPriority.keySet();
        for (Priority key : priorities) {
            // The HashMap key order is not sorted; SparseArray.append still keeps the keys ordered
            // when a smaller key follows a larger one.
            priorityByValue.append(valueByPriority.get(key), key);
        }
    }

    /**
     * Returns 0, 1 or 2; a Priority outside the three mapped ones throws IllegalStateException.
     */
    public static int priorityToValue(@NonNull Priority priority) {
        Integer result = valueByPriority.get(priority);
        if (result != null) {
            return result;
        }

        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    @NonNull
    public static Priority valueToPriority(int value) {
        // Only 0, 1 and 2 map back; for example, 2 gives HIGHEST, and 5 finds nothing and throws
        // IllegalArgumentException.
        Priority result = priorityByValue.get(value);

        if (result != null) {
            return result;
        }

        throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
}
