/*
 * Implements the license library's HttpRequestProvider interface and declares no members of its
 * own.
 */
package unnamed;

import com.bytedance.labcv.licenselibrary.HttpRequestProvider;

public class LicenseHttpRequestProvider implements HttpRequestProvider {
}
