package unnamed;

import java.util.List;

/**
 * Receives the IPs resolved for a server url: all of them, then the first one.
 */
public interface StringCallback2 {

    void onStrings(List<String> strings);

    void onString(String string);
}
