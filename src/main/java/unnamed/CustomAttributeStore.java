/*
 * Keeps a bounded map of string attributes. Each incoming key and value is trimmed and cut to a
 * maximum length before storage, and new keys beyond the entry limit are dropped and counted.
 * Readers get a snapshot copy, and writes and reads share the instance lock.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CustomAttributeStore {

    private final Map<String, String> attributes = new HashMap<>();
    private final int maxEntries;
    private final int maxValueLength;

    public CustomAttributeStore(int maxEntries, int maxValueLength) {
        this.maxEntries = maxEntries;
        this.maxValueLength = maxValueLength;
    }

    private String validateKey(String key) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        return sanitizeValue(key);
    }

    /**
     * Trims first, then cuts to maxValueLength: with a limit of 5, "  abcdefg " becomes "abcde".
     * Null passes through as null.
     */
    public String sanitizeValue(String value) {
        return value != null ? value.trim().substring(0, Math.min(value.trim().length(), maxValueLength)) : value;
    }

    public synchronized void addCustomAttributes(Map<String, String> attributes) {
        int ignored = 0;
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            String validatedKey = validateKey(entry.getKey());
            // Once the map is full, new keys are dropped but keys already present are still
            // overwritten. A null key throws in validateKey, and entries stored before it stay
            // stored.
            if (this.attributes.size() >= this.maxEntries && !this.attributes.containsKey(validatedKey)) {
                ignored++;
            } else {
                String value = entry.getValue();
                this.attributes.put(validatedKey, value == null ? "" : sanitizeValue(value));
            }
        }
        if (ignored > 0) {
            Logger.getInstance().log("Ignored " + ignored + " entries when adding custom keys. Maximum allowable: " + this.maxEntries);
        }
    }

    @NonNull
    public synchronized Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(new HashMap<>(this.attributes));
    }
}
