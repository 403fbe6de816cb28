/*
 * Sends a domain map to one server address and returns its response.
 */
package unnamed;

import java.util.Map;

public interface RequestSender {

  HttpResponse3 send(String serverIpPort, Map<String, String> domainList);

}
