/*
 * Records a named event with an untyped Map of parameters, in two forms.
 */
package unnamed;

import java.util.Map;

public interface EventTracker2 {

    void trackEvent(String event, Map params);

    void trackEventWithParams(String event, Map params);
}
