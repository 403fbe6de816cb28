package unnamed;

import java.util.Map;

/**
 * Called by BatchDispatcher once every key of a submitted batch has arrived, with the current value
 * of each key the batch asked for.
 */
public interface Callback2 {
    void onEvent(Map<Integer, ?> data);
}
