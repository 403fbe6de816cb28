/*
 * Tests whether a given URL satisfies a match rule.
 */
package unnamed

import java.net.URL

interface UrlMatcher2 {
    fun matches(url: URL): Boolean
}
