package unnamed;

import java.util.Map;

/**
 * Gives the parameters of a page or view that are read each time an event about it is reported.
 */
public interface ViewParamsProvider {
    Map<String, Object> getViewDynamicParams();
}
