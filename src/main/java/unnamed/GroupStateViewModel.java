package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, for the lifetime of one owner, the experiment answers that it has read, so that the owner
 * keeps one group while configs refresh.
 */
public class GroupStateViewModel extends ViewModel {
    private final Map<String, Boolean> states = new HashMap<>();

    public Boolean getGroupState(String key) {
        return states.get(key);
    }

    public void setGroupState(String key, boolean value) {
        states.put(key, value);
    }
}
