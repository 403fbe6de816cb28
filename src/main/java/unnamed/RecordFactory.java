/*
 * Wraps the construction of an HttpGetRequest from a service id and redirection map.
 */
package unnamed;

import java.util.Map;

public class RecordFactory {
    public HttpGetRequest createRecord(final String serviceId, final Map<String, String> redirectionData) {
        return new HttpGetRequest(serviceId, redirectionData);
    }
}
