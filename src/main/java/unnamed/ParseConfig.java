/*
 * Immutable pair of a hook and a store, copied from a Builder at construction. The hook takes
 * report messages and turns a value, JSON data and variables into a string. The store answers
 * isBlocked.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class ParseConfig {

    public final ParseHook hook;
    public final ParseStore store;

    public ParseConfig(Builder builder) {
        this.hook = builder.hook;
        this.store = builder.store;
    }

    public static class Builder {
        private ParseHook hook;
        private ParseStore store;
    }

    public interface ParseHook {
        void report(@NonNull String msg, @NonNull String data);

        String parse(@NonNull String value, @NonNull JSONObject data, @NonNull Map<String, Object> variables);
    }

    public interface ParseStore {
        /**
         * True while forwarded logs must be dropped.
         */
        boolean isBlocked();
    }
}
