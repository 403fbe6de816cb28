/*
 * URL request whose tag is set to "GET" at construction.
 */
package unnamed

class GetRequest(url: String) : UrlGetRequest<GetRequest>(url) {
    init {
        tag = "GET"
    }
}
